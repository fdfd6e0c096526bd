// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf;

public class TextSearchResult {
    private final int pageNum;
    private final String resultStr;

    public TextSearchResult(int pageNum, String resultStr) {
        this.pageNum = pageNum;
        this.resultStr = resultStr;
    }

    public int getPageNum() {
        return pageNum;
    }

    public String getResultStr() {
        return resultStr;
    }
}
