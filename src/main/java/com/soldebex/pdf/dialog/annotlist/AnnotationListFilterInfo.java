package com.soldebex.pdf.dialog.annotlist;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * This class represents filter state of the annotation list.
 */
public class AnnotationListFilterInfo extends com.soldebex.pdf.widget.observable.ObservableInfo {

    /**
     * Annotation filter state represents the current filtering state of the annotations.
     * There are three possible states: OFF, HIDE_ALL and ON.
     */
    public enum FilterState {
        OFF,
        HIDE_ALL,
        ON
    }
    /**
     * The four enabled flags below are derived from this state and change only in setState.
     */
    private FilterState mState;

    private boolean mTypesEnabled;
    private boolean mAuthorsEnabled;
    private boolean mReviewersEnabled;
    private boolean mSubjectsEnabled;

    /**
     * Lookups by name or type scan these sets linearly, and their iteration order is unspecified.
     */
    private HashSet<SubjectFilter> mSubjectFilters = new HashSet<>();
    private HashSet<AuthorFilter> mAuthorFilters = new HashSet<>();
    private HashSet<ReviewerFilter> mReviewerFilters = new HashSet<>();
    private HashSet<AnnotationTypeFilter> mAnnotationTypeFilters = new HashSet<>();

    public AnnotationListFilterInfo(FilterState state) {
        // Goes through setState, so observers are notified during construction.
        setState(state);
    }

    /**
     * Sets filter state
     * @param state         Desired state of the filtering
     */
    public void setState(FilterState state) {
        mState = state;

        // A null state is stored first and then throws NullPointerException here, because
        // switching on a null enum fails.
        switch (mState) {
            case ON:
                mTypesEnabled = true;
                mAuthorsEnabled = true;
                mSubjectsEnabled = true;
                mReviewersEnabled = true;
                break;
            // HIDE_ALL and OFF set identical flags; they can be told apart only through
            // getState().
            case HIDE_ALL:
            case OFF:
                mTypesEnabled = false;
                mAuthorsEnabled = false;
                mSubjectsEnabled = false;
                mReviewersEnabled = false;
                break;
        }

        // Notifies even when the new state equals the old one.
        notifyChanged();
    }

    /**
     * Toggle author selection
     *
     * @param authorId author Id
     */
    public void toggleAuthor(String authorId) {
        // Only the first matching filter is toggled. An unknown or null id changes nothing and
        // sends no notification.
        for (AuthorFilter a : mAuthorFilters) {
            if (a.name.equals(authorId)) {
                a.selected = !a.selected;
                notifyChanged();
                return;
            }
        }
    }

    /**
     * Toggle reviewer selection
     *
     * @param reviewerId reviewer Id
     */
    public void toggleReviewer(String reviewerId) {
        for (ReviewerFilter revFilter : mReviewerFilters) {
            if (revFilter.name.equals(reviewerId)) {
                revFilter.selected = !revFilter.selected;
                notifyChanged();
                return;
            }
        }
    }

    /**
     * Toggle subject selection
     *
     * @param subjectId subject Id
     */
    public void toggleSubject(String subjectId) {
        for (SubjectFilter s : mSubjectFilters) {
            if (s.name.equals(subjectId)) {
                s.selected = !s.selected;
                notifyChanged();
                return;
            }
        }
    }

    /**
     * Toggle annotation type selection
     *
     * @param annotationType annotation type
     */
    public void toggleAnnotationType(int annotationType) {
        // Types match by int value; an unknown type is silently ignored with no notification.
        for (AnnotationTypeFilter a : mAnnotationTypeFilters) {
            if (a.annotationType == annotationType) {
                a.selected = !a.selected;
                notifyChanged();
                return;
            }
        }
    }

    /**
     * Retain given filters while removing all filters whose values are not in the given sets
     */
    public void retainFilters(HashSet<Integer> types, HashSet<String> authors, HashSet<String> subjects, HashSet<String> reviewers) {
        // Removal goes through the iterator to avoid ConcurrentModificationException. An empty set
        // drops every filter of that kind. No observers are notified.
        Iterator<AnnotationTypeFilter> typesIterator = mAnnotationTypeFilters.iterator();
        while (typesIterator.hasNext()) {
            AnnotationTypeFilter a = typesIterator.next();
            if (!types.contains(a.annotationType)) {
                typesIterator.remove();
            }
        }

        Iterator<AuthorFilter> authorsIterator = mAuthorFilters.iterator();
        while (authorsIterator.hasNext()) {
            AuthorFilter a = authorsIterator.next();
            if (!authors.contains(a.name)) {
                authorsIterator.remove();
            }
        }

        Iterator<SubjectFilter> subjectsIterator = mSubjectFilters.iterator();
        while (subjectsIterator.hasNext()) {
            SubjectFilter a = subjectsIterator.next();
            if (!subjects.contains(a.name)) {
                subjectsIterator.remove();
            }
        }

        Iterator<ReviewerFilter> reviewersIterator = mReviewerFilters.iterator();
        while (reviewersIterator.hasNext()) {
            ReviewerFilter a = reviewersIterator.next();
            if (!reviewers.contains(a.name)) {
                reviewersIterator.remove();
            }
        }
    }

    public void addAuthor(boolean selected, String author) {
        // If an equal filter is already present, HashSet.add keeps the old one and its selection.
        // Observers are notified either way.
        mAuthorFilters.add(new AuthorFilter(selected, author));
        notifyChanged();
    }

    public void addReviewer(boolean selected, String reviewer) {
        mReviewerFilters.add(new ReviewerFilter(selected, reviewer));
        notifyChanged();
    }

    public void addSubject(boolean selected, String subject) {
        mSubjectFilters.add(new SubjectFilter(selected, subject));
        notifyChanged();
    }

    public void addAnnotationType(boolean selected, int annotationType) {
        mAnnotationTypeFilters.add(new AnnotationTypeFilter(selected, annotationType));
        notifyChanged();
    }

    public boolean hasAuthor(String author) {
        for (AuthorFilter a : mAuthorFilters) {
            if (a.name.equals(author)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clear selections from all valid filters.
     */
    public void clearSelections() {
        // Selections are cleared, but the filters and the enabled flags stay. Observers are
        // notified once, after all four loops.
        for (AnnotationTypeFilter a : mAnnotationTypeFilters) {
            a.selected = false;
        }

        for (AuthorFilter a : mAuthorFilters) {
            a.selected = false;
        }

        for (SubjectFilter a : mSubjectFilters) {
            a.selected = false;
        }

        for (ReviewerFilter a : mReviewerFilters) {
            a.selected = false;
        }
        notifyChanged();
    }

    /**
     * Get all author filters.
     *
     * @return set of author filters
     */
    HashSet<AuthorFilter> getAuthors() {
        // Returns the live set, so changes made by the caller skip notifyChanged.
        return mAuthorFilters;
    }

    Set<ReviewerFilter> getReviewers() {
        // The view blocks add and remove, but it still shows later changes and does not guard
        // element fields.
        return Collections.<ReviewerFilter>unmodifiableSet(mReviewerFilters);
    }

    /**
     * Get the current filter state.
     *
     * @return the filter state
     */
    public FilterState getState() {
        return mState;
    }

    /**
     * Get all filter items for the UI, this includes all subjects.
     *
     * @return list of filter items
     */
    HashSet<SubjectFilter> getSubjects() {
        // This is the live set, not a copy.
        return mSubjectFilters;
    }

    /**
     * Get all filter items for the UI, this includes all annotation types.
     *
     * @return list of filter items
     */
    HashSet<AnnotationTypeFilter> getAnnotationTypes() {
        return mAnnotationTypeFilters;
    }

    /**
     * Ignores isAuthorsEnabled(); only the selected flags are checked.
     */
    public boolean hasSelectedAuthor() {
        for (AuthorFilter a : mAuthorFilters) {
            if (a.selected) {
                return true;
            }
        }
        return false;
    }

    public boolean hasSelectedReviewer() {
        for (ReviewerFilter r : mReviewerFilters) {
            if (r.selected) {
                return true;
            }
        }
        return false;
    }

    public boolean hasSelectedSubject() {
        for (SubjectFilter s : mSubjectFilters) {
            if (s.selected) {
                return true;
            }
        }
        return false;
    }

    public boolean hasSelectedAnnotationType() {
        for (AnnotationTypeFilter a : mAnnotationTypeFilters) {
            if (a.selected) {
                return true;
            }
        }
        return false;
    }

    /**
     * Get whether author filtering is enabled.
     *
     * @return true if author filtering is enabled
     */
    public boolean isAuthorsEnabled() {
        return mAuthorsEnabled;
    }

    /**
     * Return whether an author is selected or not.
     *
     * @param authorId The author identifier
     * @return 'true' if the author is selected, null if the author is unknown
     */
    public Boolean getAuthorSelection(String authorId) {
        // Returns null for an unknown author, so unboxing the result straight into a boolean
        // throws.
        for (AuthorFilter a : mAuthorFilters) {
            if (a.name.equals(authorId)) {
                return a.selected;
            }
        }
        return null;
    }

    /**
     * Get whether reviewer filtering is enabled.
     *
     * @return true if reviewer filtering is enabled
     */
    public boolean isReviewersEnabled() {
        return mReviewersEnabled;
    }

    /**
     * Return whether a reviewer is selected or not.
     *
     * @param reviewerId The reviewer identifier
     * @return 'true' if the reviewer is selected, null if the reviewer is unknown
     */
    public Boolean getReviewerSelection(String reviewerId) {
        for (ReviewerFilter r : mReviewerFilters) {
            if (r.name.equals(reviewerId)) {
                return r.selected;
            }
        }
        return null;
    }

    /**
     * Get whether subject filtering is enabled.
     *
     * @return true if subject filtering is enabled
     */
    public boolean isSubjectsEnabled() {
        return mSubjectsEnabled;
    }

    /**
     * Return whether a subject is selected or not.
     *
     * @param subjectId The subject identifier
     * @return 'true' if the subject is selected, null if the subject is unknown
     */
    public Boolean getSubjectSelection(String subjectId) {
        for (SubjectFilter s : mSubjectFilters) {
            if (s.name.equals(subjectId)) {
                return s.selected;
            }
        }
        return null;
    }

    /**
     * Get whether annotation type filtering is enabled.
     *
     * @return true if annotation type filtering is enabled
     */
    public boolean isTypesEnabled() {
        return mTypesEnabled;
    }

    /**
     * Return whether an annotation type is selected or not.
     *
     * @param annotationType The annotation type
     * @return 'true' if the annotation type is selected, null if the type is unknown
     */
    public Boolean getAnnotationTypeSelection(int annotationType) {
        // Returns null for an unknown type, so callers must check before unboxing.
        for (AnnotationTypeFilter a : mAnnotationTypeFilters) {
            if (a.annotationType == annotationType) {
                return a.selected;
            }
        }
        return null;
    }

    /**
     * A filter on a string value (author, reviewer or subject). Filters with the same name are
     * equal, whatever their selection.
     */
    abstract static class NamedFilter {
        boolean selected;
        final String name;

        NamedFilter(boolean selected, String name) {
            this.selected = selected;
            this.name = name;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            NamedFilter that = (NamedFilter) o;
            return name != null ? name.equals(that.name) : that.name == null;
        }

        @Override
        public int hashCode() {
            return name != null ? name.hashCode() : 0;
        }
    }

    static final class AuthorFilter extends NamedFilter {
        AuthorFilter(boolean selected, String author) {
            super(selected, author);
        }
    }

    static final class ReviewerFilter extends NamedFilter {
        ReviewerFilter(boolean selected, String reviewer) {
            super(selected, reviewer);
        }
    }

    static final class SubjectFilter extends NamedFilter {
        SubjectFilter(boolean selected, String subject) {
            super(selected, subject);
        }
    }

    /** A filter on an annotation type; equal by type. */
    static final class AnnotationTypeFilter {
        boolean selected;
        final int annotationType;

        AnnotationTypeFilter(boolean selected, int annotationType) {
            this.selected = selected;
            this.annotationType = annotationType;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            return annotationType == ((AnnotationTypeFilter) o).annotationType;
        }

        @Override
        public int hashCode() {
            return annotationType;
        }
    }
}
