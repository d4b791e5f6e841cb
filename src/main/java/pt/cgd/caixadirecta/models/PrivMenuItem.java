/*
 * Holds two int resource ids, one for the title and one for the image, with setters so they can
 * change after construction.
 */
package pt.cgd.caixadirecta.models;

public class PrivMenuItem {
	protected int mTitleId;
    protected int mImageId;

    public PrivMenuItem(int titleId, int imageId) {
        this.mTitleId = titleId;
        this.mImageId = imageId;
    }

    public int getTitleId() {
        return mTitleId;
    }

    public void setTitleId(int titleId) {
        this.mTitleId = titleId;
    }

    public int getImageId() {
        return mImageId;
    }

    public void setImageId(int imageId) {
        this.mImageId = imageId;
    }
}
