/*
 * Holds the text typed into an authentication view, the chosen AuthenticationView.Option and the
 * parent view's saved state, so all of it can be saved and restored through Android's Parcel
 * mechanism. The fields are three matrix positions, two nif positions and an SMS token. The option
 * is kept as its ordinal int, with -1 for null, so the parcel only carries plain ints.
 * writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package pt.cgd.caixadirecta.viewstate;

import android.os.Parcel;
import android.os.Parcelable;

import pt.cgd.caixadirecta.ui.AuthenticationView;

public class AuthenticationState implements Parcelable {

    private String matrixPos1, matrixPos2, matrixPos3;
    private String nifPos1, nifPos2;
    private String smsToken;
    /**
     * Ordinal of the chosen option, or -1 for none; it is kept as an int so writeInt and readInt
     * can carry it.
     */
    private int authMode;

    /**
     * Saved state of the enclosing view's superclass, nested inside this one and written last.
     */
    private Parcelable superState;

    /**
     * Goes through the setters so the option is turned into its ordinal, or -1 for null, as soon
     * as the object is built.
     */
    public AuthenticationState(String matrixPos1, String matrixPos2, String matrixPos3, String nifPos1, String nifPos2, String smsToken, AuthenticationView.Option authMode , Parcelable superState ) {
        this.setMatrixPos1( matrixPos1 );
        this.setMatrixPos2( matrixPos2 );
        this.setMatrixPos3( matrixPos3 );
        this.setNifPos1( nifPos1 );
        this.setNifPos2( nifPos2 );
        this.setSmsToken( smsToken );
        this.setAuthMode( authMode );
        this.setSuperState( superState );
    }

    /**
     * Leaves every string null and authMode at 0, not -1, so getAuthMode returns the first option
     * rather than null until setAuthMode is called.
     */
    public AuthenticationState(Parcelable superState ) {
        this.superState = superState;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; moving one read or write shifts
     * every later value. Passing null to readParcelable uses the default class loader.
     */
    protected AuthenticationState(Parcel in) {
        matrixPos1 = in.readString();
        matrixPos2 = in.readString();
        matrixPos3 = in.readString();
        nifPos1 = in.readString();
        nifPos2 = in.readString();
        smsToken = in.readString();
        authMode = in.readInt();
        superState = in.readParcelable(null);
    }

    public static final Creator<AuthenticationState> CREATOR = new Creator<AuthenticationState>() {
        @Override
        public AuthenticationState createFromParcel(Parcel in) {
            return new AuthenticationState(in);
        }

        @Override
        public AuthenticationState[] newArray(int size) {
            return new AuthenticationState[size];
        }
    };

    public Parcelable getSuperState() {
        return superState;
    }

    public void setAuthMode(AuthenticationView.Option authMode) {
        // Example: the third constant has ordinal 2 and is stored as 2, while null is stored as
        // -1.
        this.authMode = authMode == null ? -1 : authMode.ordinal();
    }

    public AuthenticationView.Option getAuthMode() {
        // Maps back by index into values(), so reordering or inserting enum constants between save
        // and restore changes which option comes back.
        return authMode == -1 ? null : AuthenticationView.Option.values()[authMode];
    }

    public void setSuperState(Parcelable superState) {
        this.superState = superState;
    }

    public String getMatrixPos1() {
        return matrixPos1;
    }

    public void setMatrixPos1(String matrixPos1) {
        this.matrixPos1 = matrixPos1;
    }

    public String getMatrixPos2() {
        return matrixPos2;
    }

    public void setMatrixPos2(String matrixPos2) {
        this.matrixPos2 = matrixPos2;
    }

    public String getMatrixPos3() {
        return matrixPos3;
    }

    public void setMatrixPos3(String matrixPos3) {
        this.matrixPos3 = matrixPos3;
    }

    public String getNifPos1() {
        return nifPos1;
    }

    public void setNifPos1(String nifPos1) {
        this.nifPos1 = nifPos1;
    }

    public String getNifPos2() {
        return nifPos2;
    }

    public void setNifPos2(String nifPos2) {
        this.nifPos2 = nifPos2;
    }

    public String getSmsToken() {
        return smsToken;
    }

    public void setSmsToken(String smsToken) {
        this.smsToken = smsToken;
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(matrixPos1);
        dest.writeString(matrixPos2);
        dest.writeString(matrixPos3);
        dest.writeString(nifPos1);
        dest.writeString(nifPos2);
        dest.writeString(smsToken);
        // Written as an int so the -1 used for a null option survives the round trip.
        dest.writeInt(authMode);
        dest.writeParcelable(superState, 0);
    }
}
