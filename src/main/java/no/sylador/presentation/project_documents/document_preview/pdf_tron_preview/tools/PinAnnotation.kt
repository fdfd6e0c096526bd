/*
 * Places a pin image on a PDF page as an annotation, acting as a custom stamper tool with its own
 * tool mode. addStamp copies the bundled pin resource to a local file and passes its Uri to
 * createImageStamp. That method locks the document, builds the image and picks the page under the
 * tap, or the current page. It then centers and clamps the stamp inside the page box, stamps it,
 * hands the new annotation to the tool and raises the added event. When a file path is given, the
 * path is also recorded in a short most-recently-used list, and after every attempt the tap point
 * is cleared and the next tool mode is set.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.tools

import android.graphics.Point
import android.net.Uri
import androidx.annotation.Keep
import com.soldebex.filters.SecondaryFileFilter
import com.soldebex.pdf.Annot
import com.soldebex.pdf.Image
import com.soldebex.pdf.PDFViewCtrl
import com.soldebex.pdf.Page
import com.soldebex.pdf.PageSet
import com.soldebex.pdf.Rect
import com.soldebex.pdf.annots.Markup
import com.soldebex.pdf.Point as PagePoint
import com.soldebex.pdf.tools.Stamper
import com.soldebex.pdf.tools.Tool
import com.soldebex.pdf.tools.ToolManager
import com.soldebex.pdf.utils.AnalyticsHandlerAdapter
import com.soldebex.pdf.utils.Utils
import no.sylador.R
import com.soldebex.sdf.ObjSet

@Keep
class PinAnnotation(private val ctrl: PDFViewCtrl) : Stamper(ctrl) {
    companion object {
        const val ID = 1
        /**
         * The mode is created once, when the companion object is initialized, so getMode and
         * getToolMode return the same instance.
         */
        val MODE: ToolManager.ToolModeBase =
            ToolManager.ToolMode.addNewMode(12)
        val bluePinDataImage =
            "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAYAAABzenr0AAAABGdBTUEAALGPC/xhBQAAADhlWElmTU0AKgAAAAgAAYdpAAQAAAABAAAAGgAAAAAAAqACAAQAAAABAAAAIKADAAQAAAABAAAAIAAAAACPTkDJAAAB8klEQVRYCe1VMUgCYRR+7zxKaMmhIdOxrcZoqoiWQqGxqSUIl9Sm5pbabY0Wt4YCUamlwqIhcI6g0copbIkgxL/3ROH09L3/5vyX++993/ved+/9dwcwWv+9Axi0Acnc25oxZssALCPCDOcbA+8kdI+I56Vs7CaIprWBZK422wI4pWorYgHEigOwW8rGX0VeB7QykDj5WALTLNCTRqxEERqA7mY5E33Q+KoBfnID5sm2eLcgjaeBgItaJ6hb8uK2By3OipzTHpksD6IBPnDqzKUCdF7aGgJHNMCnXci1gjQN2QC9alZVBBK/rgIsj6D7nksCGqZpiB2g+Y9pBVRc0ZANINbVAhpB0RAN0PweNX0N1zREAyEHz7QCGq5piAaK6dgt/WDutCLDcM5ljWE4x0UDTHDR3aPv9S/vgyzO4VwtRzVQyEw/g4NHmpAPp5x2rg/oDagGmL4wHzumS7U3VbyrdnJEEoNWBg5XsRkKudv0d/vRFJnDXM7RuNYGmFhMR19orgeaKHOYq/G6OPGDrUSudkU/mPVBWXTqr8vZ+MYgbFjMagTe5PFweIcKfXpjvOcYY/1x7T6wgcvUVN0xkOoX5hhj/XHtPrABFizuxy/okveI5zsxT8hu69rR/KyIM5H+an3PMTJJez9jFBl1wK4DfyRdhXzpcOsKAAAAAElFTkSuQmCC"

        fun getMode(): ToolManager.ToolModeBase {
            return MODE
        }
    }

    /**
     * filePath is null here, so a pin stamp never touches the recently used file list; the image
     * rotation is always 0.
     */
    override fun addStamp() {
        // A bit of hacky way to make it read values from pin.png
        val stampFile = Utils.copyResourceToLocal(ctrl.context, R.raw.pin, "pin", "png")
        val stampFileUri = Uri.fromFile(stampFile)
        createImageStamp(stampFileUri,0,null)
    }

    override fun createImageStamp(
        bmUri: Uri,
        imageRotation: Int,
        filePath: String?
    ): Boolean {
        var errorOccurred = false
        var imageSource: SecondaryFileFilter? = null
        try {
            // errorOccurred is set only after ctrl.docLock returns, so the finally block calls ctrl.docUnlock
            // exactly when docLock succeeded. This includes the early return false.
            ctrl.docLock(true)
            errorOccurred = true
            val document = ctrl.doc
            imageSource = SecondaryFileFilter(ctrl.context, bmUri)
            val opts = ObjSet().createArray()

            opts.pushBackName("JPEG")
            opts.pushBackName("Quality")
            opts.pushBackNumber(85.0)
            val image: Image = Image.create(document.sdfDoc, imageSource, opts)
            // A tap outside any page gives a page number of 0 or less, and the stamp then falls
            // back to the current page.
            val targetPageNumber = if (mTargetPoint == null) {
                ctrl.currentPage
            } else {
                val p =
                    ctrl.getPageNumberFromScreenPt(mTargetPoint.x.toDouble(), mTargetPoint.y.toDouble())
                if (p <= 0) ctrl.currentPage else p
            }
            // The finally block still runs on this early return, so the lock is released and the
            // tool mode is reset.
            if (targetPageNumber <= 0) {
                return false
            }
            val targetPage: Page = document.getPage(targetPageNumber)
            val pageRotation: Int = ctrl.pageRotation
            val pageBox: Rect = targetPage.getBox(ctrl.pageBox)
            val cropBox: Rect = targetPage.cropBox
            val targetPageRotation: Int = targetPage.rotation
            var horizontalMargin = 0.0
            var verticalMargin = 0.0
            val size = Point()
            Utils.getDisplaySize(ctrl.context, size)
            // Margins start at a quarter of the screen's long and short sides. dzoom is the
            // per-unit change of the first value from ctrl.convScreenPtToPagePt over a 20-unit step. For example,
            // 1080x1920 with a change of 10 gives dzoom 0.5, so the margins become 240 and 135.
            horizontalMargin = 0.25 * Math.max(size.x, size.y)
            verticalMargin = 0.25 * Math.min(size.x, size.y)
            val zoom: Double = ctrl.convScreenPtToPagePt(0.0, 0.0, targetPageNumber)
                .get(0)
            val zoomCompare: Double = ctrl.convScreenPtToPagePt(20.0, 20.0, targetPageNumber)
                .get(0)
            val dzoom = Math.abs(zoom - zoomCompare) / 20.0
            horizontalMargin *= dzoom
            verticalMargin *= dzoom
            var imageRotatedWidth = image.imageWidth
            var imageRotatedHeight = image.imageHeight
            // For a 90 or 270 degree image rotation, width and height are swapped, so a 32x48
            // image is treated as 48x32.
            if (imageRotation == 90 || imageRotation == 270) {
                imageRotatedWidth = imageRotatedHeight.also { imageRotatedHeight = imageRotatedWidth }
            }
            var adjHeight = pageBox.height
            var adjWidth = pageBox.width
            // Page rotation codes 1 and 3 swap the page box sides, so the clamping below uses the
            // page's sides as they are displayed.
            if (targetPageRotation == 1 || targetPageRotation == 3) {
                adjHeight = pageBox.width
                adjWidth = pageBox.height
            }
            val isAdjWidthSmall = java.lang.Double.compare(adjWidth, verticalMargin)
            val isAdjHeightSmall = java.lang.Double.compare(adjHeight, horizontalMargin)

            var imageWidth = imageRotatedWidth * 1.0
            var imageHeight = imageRotatedHeight * 1.0
            // The stamp size is swapped again for view rotations 1 and 3, on top of the image
            // rotation swap above.
            if (pageRotation == 1 || pageRotation == 3) {
                imageHeight = imageRotatedWidth * 1.0
                imageWidth = imageRotatedHeight * 1.0
            }
            val mImageStamper = com.soldebex.pdf.Stamper(2, imageWidth, imageHeight)
            if (mTargetPoint == null) {
                mImageStamper.setPosition(0.0, 0.0)
            } else {
                // The tap point is converted from screen to page coordinates and then through the
                // page's default matrix, then shifted by half the stamp size so the tap lands at
                // the stamp's center.
                val pagePt: DoubleArray = ctrl.convScreenPtToPagePt(
                    mTargetPoint.x.toDouble(), mTargetPoint.y.toDouble(),
                    targetPageNumber
                )
                val pt: PagePoint =
                    targetPage.defaultMatrix.multPoint(pagePt[0], pagePt[1])
                mImageStamper.setAlignment(-1, -1)
                pt.x -= imageWidth / 2
                pt.y -= imageHeight / 2
                // The clamp bounds are the page box offset by its distance from the crop box. With
                // offset 0, width 612 and stamp width 32, x is kept in 0..580, so a centered x of
                // 584 becomes 580.
                val pageBoxX: Double =
                    pageBox.x1 - cropBox.x1
                val pageBoxY: Double =
                    pageBox.y1 - cropBox.y1
                if (pt.x > pageBoxX + adjWidth - imageWidth) pt.x =
                    pageBoxX + adjWidth - imageWidth
                if (pt.x < pageBoxX) pt.x = pageBoxX
                if (pt.y > pageBoxY + adjHeight - imageHeight) pt.y =
                    pageBoxY + adjHeight - imageHeight
                if (pt.y < pageBoxY) pt.y = pageBoxY
                mImageStamper.setPosition(pt.x, pt.y)
            }
            mImageStamper.setAsAnnotation(true)
            // Turns the view rotation into degrees that undo it: code 1 gives 270, code 2 gives
            // 180, and code 0 gives 0. The image rotation is added to this value.
            val clampedRotation = (4 - pageRotation) % 4 * 90.0
            mImageStamper.setRotation((imageRotation.toDouble()) + clampedRotation)
            mImageStamper.stampImage(document, image, PageSet(targetPageNumber))
            // The newly stamped annotation is taken to be the last one in the page's annotation
            // list.
            val stampObj = targetPage.numAnnots
            val mAnnot = targetPage.getAnnot(stampObj - 1)
            mAnnot.sdfObj.putNumber("soldebexImageStampRotation", 0.0)
            // A unique ID is set only when the annotation is a markup type.
            if (mAnnot.isMarkup) {
                setUniqueID(Markup(mAnnot))
            }
            setAnnot(mAnnot, targetPageNumber)
            buildAnnotBBox()
            ctrl.update(mAnnot, targetPageNumber)
            raiseAnnotationAddedEvent(mAnnot, targetPageNumber)
            val settings = Tool.getToolPreferences(ctrl.context)
            val mostRecentlyUsedFileListAsString =
                settings.getString("image_stamper_most_recently_used_files", "")
            // The list is stored as one string of paths separated by spaces.
            val mostRecentlyUsedFileList: Array<String> =
                mostRecentlyUsedFileListAsString!!.split(" ").toTypedArray()
            if (filePath != null) {
                var recentFileExists = false
                for (i in mostRecentlyUsedFileList.indices) {
                    val recentFilePath: String = mostRecentlyUsedFileList[i]
                    if (filePath == recentFilePath) {
                        recentFileExists = true
                        // The analytics event is sent once for each matching entry, so a path
                        // stored twice sends two events.
                        AnalyticsHandlerAdapter.getInstance()
                            .sendEvent(
                                8,
                                "stamper recent file"
                            )
                    }
                }
                if (!recentFileExists) {
                    var newRecentFileList = filePath
                    // The new path goes first, followed by at most 5 earlier entries. A list of 7
                    // entries keeps its first 5, giving 6 in all.
                    val numRecent =
                        if (mostRecentlyUsedFileList.size < 6) mostRecentlyUsedFileList.size else 5
                    for (i in 0 until numRecent) {
                        newRecentFileList += " " + mostRecentlyUsedFileList[i]
                    }
                    val editor = settings.edit()
                    editor.putString(
                        "image_stamper_most_recently_used_files",
                        newRecentFileList
                    )
                    editor.apply()
                }
            }
            return true
        } catch (e: java.lang.Exception) {
            AnalyticsHandlerAdapter.getInstance().sendException(e)
        } finally {
            // This runs on success, on the early return and on an exception: it unlocks, closes
            // the image source, forgets the tap and moves to the next tool mode.
            if (errorOccurred) ctrl.docUnlock()
            Utils.closeQuietly(imageSource)
            mTargetPoint = null
            safeSetNextToolMode()
        }
        return false
    }

    override fun getToolMode(): ToolManager.ToolModeBase {
        return MODE
    }

    /**
     * Returns false for every annotation, so no rotate view is offered.
     */
    override fun canAddRotateView(annot: Annot?): Boolean {
        return false
    }
}
