// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf.widget.observable;

import java.util.ArrayList;
import java.util.List;

/** State that tells its observers when it changes. */
public class ObservableInfo {
    public interface Observer {
        void onChanged(ObservableInfo info);
    }

    private final List<Observer> observers = new ArrayList<>();

    public void addObserver(Observer observer) {
        observers.add(observer);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    protected void notifyChanged() {
        for (Observer observer : new ArrayList<>(observers)) observer.onChanged(this);
    }
}
