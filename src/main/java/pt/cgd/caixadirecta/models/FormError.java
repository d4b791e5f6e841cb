/*
 * Pairs one ErrorMessage with the form widgets it applies to: CGDEditText fields,
 * DropDownBoxButton boxes or FrameLayout frames. Each constructor fills at most one of the three
 * widget lists, so the other two stay null. The single-widget constructors wrap the widget in a
 * new one-element ArrayList. The list constructors keep the caller's list reference as given.
 */
package pt.cgd.caixadirecta.models;

import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.DropDownBoxButton;

public class FormError {
    /**
     * Null unless a CGDEditText constructor or setgetTextBoxes set it; the same holds for the
     * other two lists, so readers must null-check whichever kind they expect.
     */
    private List<CGDEditText> mEditTexts;
    private List<DropDownBoxButton> mDropDownBoxes;
    private List<FrameLayout> mFrames;
    private ErrorMessage mErrorMessage;

    public FormError(final ErrorMessage errorMessage) {
        mErrorMessage = errorMessage;
    }

    public FormError(final List<CGDEditText> editTexts, final ErrorMessage errorMessage) {
        mEditTexts = editTexts;
        mErrorMessage = errorMessage;
    }

    /**
     * The new ArrayList is mutable, so more fields can later be added through getTextBoxes().
     */
    public FormError(final CGDEditText editText, final ErrorMessage errorMessage) {
        mEditTexts = new ArrayList<>();
        mEditTexts.add(editText);
        mErrorMessage = errorMessage;
    }

    // The unused Void parameter only tells this overload apart from the List<CGDEditText> one after erasure
    public FormError(final List<DropDownBoxButton> dropDownBoxes, final ErrorMessage errorMessage, final Void vd) {
        mDropDownBoxes = dropDownBoxes;
        mErrorMessage = errorMessage;
    }

    public FormError(final DropDownBoxButton dropDownBox, final ErrorMessage errorMessage) {
        mDropDownBoxes = new ArrayList<>();
        mDropDownBoxes.add(dropDownBox);
        mErrorMessage = errorMessage;
    }

    // The unused Void parameters only tell this overload apart from the other List overloads after erasure
    public FormError(final List<FrameLayout> frames, final ErrorMessage errorMessage, final Void vd, final Void vd2) {
        mFrames = frames;
        mErrorMessage = errorMessage;
    }

    public FormError(final FrameLayout frames, final ErrorMessage errorMessage) {
        mFrames = new ArrayList<>();
        mFrames.add(frames);
        mErrorMessage = errorMessage;
    }

    /**
     * Returns the stored list itself, so changes made through it change this error's contents.
     */
    public List<CGDEditText> getTextBoxes() {
        return mEditTexts;
    }

    public void setgetTextBoxes(final List<CGDEditText> mEditTexts) {
        this.mEditTexts = mEditTexts;
    }

    public List<DropDownBoxButton> getDropDownBoxes() {
        return mDropDownBoxes;
    }

    public void setgetDropDownBoxes(final List<DropDownBoxButton> dropDownBoxes) {
        mDropDownBoxes = dropDownBoxes;
    }

    public List<FrameLayout> getFrames() {
        return mFrames;
    }

    public void setgetFrames(List<FrameLayout> frames) {
        this.mFrames = frames;
    }

    public ErrorMessage getErrorMessage() {
        return mErrorMessage;
    }

    public void setErrorMessage(final ErrorMessage mErrorMessage) {
        this.mErrorMessage = mErrorMessage;
    }
}
