/*
 * Plain mutable value object for one banner, holding its position, display time, content and image
 * URLs and target device, with no checks in any setter. The nested enum pairs each of four of
 * these fields with a fixed index.
 */
package pt.cgd.caixadirecta.logic.Utils;

import pt.cgd.caixadirecta.logic.Model.Soap.Services.Caixatec.Caixatec;

public class Banner {
    
    public enum BannerField {

        /**
         * Indices do not follow declaration order, so ordinal() differs from getPosition():
         * CONTENTURL has ordinal 0 but index 3.
         */
        CONTENTURL(3), IMAGEURL(2), DISPLAYTIME(0), POSITION(1);

        private int position;

        private BannerField(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }
    
   private int position;   
   private long displayTime;
   private String contentUrl;
   private String imageUrl;
   private Caixatec.DEVICES device;
   
   
public int getPosition() {
	return position;
}
public void setPosition(int position) {
	this.position = position;
}
public long getDisplayTime() {
	return displayTime;
}
public void setDisplayTime(long displayTime) {
	this.displayTime = displayTime;
}
public String getContentUrl() {
	return contentUrl;
}
public void setContentUrl(String contentUrl) {
	this.contentUrl = contentUrl;
}
public String getImageUrl() {
	return imageUrl;
}
public void setImageUrl(String imageUrl) {
	this.imageUrl = imageUrl;
}
public Caixatec.DEVICES getDevice() {
    return device;
}
public void setDevice(Caixatec.DEVICES device) {
    this.device = device;
}

@Override
public String toString() {
	// String concatenation prints unset URLs or device as "null".
	return "Banner [position=" + position + ", displayTime=" + displayTime
			+ ", contentUrl=" + contentUrl + ", imageUrl=" + imageUrl
	        + ", device=" + device + "]";
}
   
   
}
