/*
 * Shows one place on a map from values packed into the "requestID" intent extra, with a navbar
 * that leads back to the public home screen. onCreate splits the extra on "_", taking fields 1 to
 * 4 as title, address, latitude and longitude while ignoring field 0, then asks the map fragment
 * for its map. onMapReady runs later with those fields already set, centering the camera on the
 * point and adding a marker. For example, "x_Loja_Rua A_38.7_-9.1" yields the title "Loja", the
 * address "Rua A" and the point 38.7, -9.1.
 */
package pt.cgd.caixadirecta.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import pt.cgd.caixadirecta.PublicHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.widgets.PubHomeNavbar;

public class VantagensCaixaActivity extends Activity implements OnMapReadyCallback {

    /**
     * Key under which the tapped navbar item's view id is passed to PublicHomeActivity.
     */
    private final String NAVBAR_SAVED_STATE = "NAVBAR_SELECTED_TAB";
    private String requestId;

    private float latitude;
    private float longitude;
    private String title;
    private String address;
    protected PubHomeNavbar mNavbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vantagens_caixa);
        requestId = getIntent().getStringExtra("requestID");
        String splited[] = requestId.split("_");
        title = splited [1];
        address = splited[2];
        latitude = Float.parseFloat(splited[3]);
        longitude = Float.parseFloat(splited[4]);
        MapFragment mapFrag = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // The map arrives through onMapReady after onCreate returns, so the fields parsed above
        // are already set when it is used.
        mapFrag.getMapAsync(this);

        mNavbar = (PubHomeNavbar) findViewById(R.id.pubhome_navbar);
        mNavbar.clearSelection();
        // Selecting any item opens PublicHomeActivity with that item's view id and finishes this
        // screen.
        mNavbar.setNavbarListener(new PubHomeNavbar.NavbarListener() {
            @Override
            public void onItemSelected(int position, View v) {
                Intent intent = new Intent(VantagensCaixaActivity.this, PublicHomeActivity.class);

                Bundle b = new Bundle();
                b.putInt(NAVBAR_SAVED_STATE, v.getId());

                intent.putExtras(b);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap map) {
        LatLng location = new LatLng(latitude, longitude);

        // The my-location layer is enabled only when either location permission is already
        // granted; no permission is requested here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);

        }

        // Zoom level 17 is applied directly, with no animation.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 17));

        map.addMarker(new MarkerOptions()
                .title(title)
                .snippet(address).position(location));
    }
}
