/*
 * Public branch-locator page that shows agencies as markers on a Google map, with address search
 * and near-me navigation. Load is the entry point: it asks for fine location permission and, once
 * that is held, inflates the layout, wires the map-type toggle and search bar, configures the map
 * fragment and requests the agency list. The drawn flag stops a later Load from repeating this
 * once it has completed. The search bar routes to navigateToAddress (forward geocoding) or
 * navigateNearMe (current location). Both end in navigateToLocation, which moves the camera and
 * reverse-geocodes the point into the search bar. showMapLoading and hideMapLoading bracket these
 * asynchronous lookups, and mMap is the map handle shared by the callbacks.
 */
package pt.cgd.caixadirecta.views;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

import pt.cgd.caixadirecta.PublicHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.PagedView;
import pt.cgd.caixadirecta.logic.Model.Soap.InOut.Caixatec.Agencia;
import pt.cgd.caixadirecta.logic.Soap.ViewModel.CaixatecViewModel;
import pt.cgd.caixadirecta.ui.SelectableToggleView;
import pt.cgd.caixadirecta.utils.CurrLocationManager;
import pt.cgd.caixadirecta.utils.GeocodeManager;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.widgets.PubHomeAgenciasSearchbar;

public class PubHomeAgencias extends RelativeLayout implements PagedView {

    protected boolean mLoadingLocation = false;
    /**
     * Set at the end of a completed Load, so the layout is inflated and the listeners attached
     * only once.
     */
    protected boolean drawn;
    /**
     * Map taken from the fragment and possibly null; the marker, map-type and camera code skip
     * their work when it is null.
     */
    protected GoogleMap mMap = null;

    //Attribs
    protected PubHomeAgenciasSearchbar pubHomeAgenciasSearchbar;
    protected RelativeLayout mTrackingButton;
    protected SelectableToggleView mMapTypeToggleButton;
    /**
     * Single toast reused by showToast, so a new message replaces the text of the same toast.
     */
    protected Toast mToast = null;

    public PubHomeAgencias(Context context) {
        super(context);

        init(context);
    }

    public PubHomeAgencias(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public PubHomeAgencias(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    /**
     * Fades the loading overlay out and sets it to GONE only when the animation ends, so the fade
     * stays visible. The view is captured as final for the listener.
     */
    protected void hideMapLoading() {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_animation);
        final View loadingView = findViewById(R.id.agencias_map_loading);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                loadingView.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        loadingView.startAnimation(anim);
    }

    private void init(Context context) {

    }


    @Override
    public void Load() {

        // Permission is requested before the check below. When it is not yet granted, this call
        // draws nothing, and another Load call is needed to build the page.
        requestLocationPermission();

        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && !drawn) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.view_pubhome_agencias, this);

            mMapTypeToggleButton = (SelectableToggleView) findViewById(R.id.list_toggle);
            mTrackingButton = (RelativeLayout) findViewById(R.id.map_tracking_button);

            mMapTypeToggleButton.setSelectableToggleListener(new SelectableToggleView.SelectableToggleListener() {
                @Override
                public void OnToggle(SelectableToggleView.Toggable side) {
                    // LEFT selects the normal map and the other side the satellite map; until the
                    // map is set, the toggle has no effect.
                    int mapType = (side == SelectableToggleView.Toggable.LEFT) ? GoogleMap.MAP_TYPE_NORMAL : GoogleMap.MAP_TYPE_SATELLITE;
                    if (mMap != null) {
                        mMap.setMapType(mapType);
                    }
                }
            });

            mTrackingButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //use here to override default behaviour when clicking the myLocationButton
                }
            });

            // The context must be a PublicHomeActivity, whose fragment manager holds the
            // agencias_map fragment.
            SupportMapFragment mapFragment = (SupportMapFragment) ((PublicHomeActivity) getContext())
                    .getSupportFragmentManager().findFragmentById(R.id.agencias_map);

            if (mapFragment != null) {
                // Turns on the my-location layer and all gestures, and turns off the on-screen
                // zoom buttons and the built-in my-location button. Near-me moves go through the
                // search bar instead.
                if (mapFragment.getMap() != null) {
                    mapFragment.getMap().setMyLocationEnabled(true);
                    UiSettings settings = mapFragment.getMap().getUiSettings();
                    settings.setZoomControlsEnabled(false);
                    settings.setZoomGesturesEnabled(true);
                    settings.setRotateGesturesEnabled(true);
                    settings.setTiltGesturesEnabled(true);

                    //dont use map built in myCurrentLocation
                    settings.setMyLocationButtonEnabled(false);
                }
            }

            assert mapFragment != null;

            // The handle may be null when the fragment has no map yet; the code that later uses
            // mMap either checks it or catches the failure.
            setMap(mapFragment.getMap());

            if (pubHomeAgenciasSearchbar == null) {
                PubHomeAgenciasSearchbar searchBar = (PubHomeAgenciasSearchbar) findViewById(R.id.agencias_search_widget);
                // Address searches go to forward geocoding, and the near-me button to the
                // current-location lookup.
                searchBar.setOnSearchListener(new PubHomeAgenciasSearchbar.OnSearchListener() {
                    @Override
                    public void OnAddressSearchButtonClick(String address) {
                        navigateToAddress(address);
                    }

                    @Override
                    public void OnNearMeButtonClick() {
                        navigateNearMe();
                    }
                });
            }


            // Runs asynchronously; markers appear when the agency list returns, provided mMap is
            // set by then.
            CaixatecViewModel.getAgencias(getContext(), new CaixatecViewModel.OnTaskCompletedListener() {
                @Override
                public void OnTaskCompleted(Object result) {

                    try {
                        if (mMap != null) {
                            List<Agencia> listaAgencia = (List<Agencia>) result;

                            // Existing markers are cleared only when a non-empty list arrives, so
                            // a null or empty result leaves the map as it was.
                            if (listaAgencia != null && !listaAgencia.isEmpty()) {
                                mMap.clear();
                                for (Agencia agencia : listaAgencia) {
                                    try {
                                        // A coordinate that fails to parse throws here; the inner
                                        // catch logs it and skips only that agency.
                                        double auxLat = Double.parseDouble(agencia.getLatitude());
                                        double auxLong = Double.parseDouble(agencia.getLongitude());

                                        Location location = new Location("Caixatec");
                                        location.setLatitude(auxLat);
                                        location.setLongitude(auxLong);

                                        LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());

                                        String freguesiaWithName = "";

                                        if (agencia.getFreguesia() != null) {
                                            // The freguesia text is split on '#', and the part
                                            // after it is used only when there are exactly two
                                            // parts. "A#B" gives "B", while "A" or "A#B#C" give an
                                            // empty string.
                                            String[] zonaAux = agencia.getFreguesia().split("#");

                                            if (zonaAux.length == 2) {
                                                freguesiaWithName = zonaAux[1];
                                            }
                                        }

                                        // The snippet is the freguesia, then the postal code and
                                        // its suffix joined by '-', then the phone, each followed
                                        // by a space. For freguesia "A#B", code 1000, suffix 001
                                        // and phone 123 it is "B 1000-001 123 ".
                                        StringBuffer stringBuffer = new StringBuffer();
                                        stringBuffer.append(freguesiaWithName).append(" ");
                                        stringBuffer.append(agencia.getCodigoPostal()).append("-").append(agencia.getCodPostalAux()).append(" ");
                                        stringBuffer.append(agencia.getTelefone()).append(" ");

                                        MarkerOptions marker = new MarkerOptions();
                                        marker.position(latlng);
                                        marker.title(agencia.getTitle());
                                        marker.snippet(stringBuffer.toString());
                                        marker.icon(BitmapDescriptorFactory.
                                                fromResource(R.drawable.pubhome_agencias_pointer));

                                        mMap.addMarker(marker);

                                    } catch(Exception e){
                                        Log.d(getClass().getName(),"Method Load",e);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // failures while loading the agencies are ignored
                    }
                }
            });

            drawn = true;
        }
    }

    protected void navigateNearMe() {
        // The overlay shown here is hidden first thing in the location callback.
        showMapLoading();

        CurrLocationManager getLocMgr = new CurrLocationManager();
        getLocMgr.getLocation(getContext(), new CurrLocationManager.LocationResult() {
            @Override
            public void gotLocation(Location location) {
                try {
                    hideMapLoading();

                    // Without a location, the map goes to fixed fallback coordinates and a toast
                    // tells the user the position was not found.
                    if (location == null) {
                        location = new Location("NEARME");
                        location.setLatitude(38.741528);
                        location.setLongitude(-9.141671);

                        PublicHomeActivity parent_activity = (PublicHomeActivity) getContext();
                        parent_activity.showToast(Literals.getStringResourceByName(parent_activity, "home.label.agencias.posicaoNaoEncontrada"));
                    }

                    // If mMap is null this throws, and the catch below logs it, so the camera does
                    // not move.
                    mMap.setMyLocationEnabled(true);
                    navigateToLocation(location);
                } catch (Exception e) {
                    Log.e("navigateNearMe", "", e);
                }
            }
        });
    }

    protected void navigateToAddress(String address) {
        showMapLoading();

        new GeocodeManager.AddressGeocodingTask(new GeocodeManager.OnTaskCompletedListener() {
            @Override
            public void OnTaskCompleted(Object result) {
                hideMapLoading();

                // A null geocoding result only hides the overlay, and the map stays where it is.
                if (result != null) {
                    navigateToLocation((Location) result);
                }
            }
        }, getContext()).execute(address);
    }

    protected void navigateToLocation(Location location) {
        LatLng latLon = new LatLng(location.getLatitude(), location.getLongitude());
        if (mMap != null) {
            // Animates to the point at zoom level 17; without a map, only the reverse geocoding
            // below runs.
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLon, 17));
        }

        //try to get the address for this location and present it to the user
        new GeocodeManager.LocationGeocodingTask(new GeocodeManager.OnTaskCompletedListener() {
            @Override
            public void OnTaskCompleted(Object result) {
                // The returned address string is written into the search bar; a null result leaves
                // the bar unchanged.
                if (result != null) {
                    PubHomeAgenciasSearchbar searchActionBarView = (PubHomeAgenciasSearchbar) findViewById(R.id.agencias_search_widget);
                    searchActionBarView.setLocationAddress((String) result);
                }
            }
        }, getContext()).execute(location);
    }

    /**
     * Replaces the shared handle used by all later marker and camera calls.
     */
    public void setMap(GoogleMap map) {
        this.mMap = map;
    }

    protected void showMapLoading() {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_animation);
        final View loadingView = findViewById(R.id.agencias_map_loading);
        // The overlay becomes visible at once, unlike in hideMapLoading, which waits for the fade
        // to finish.
        loadingView.startAnimation(anim);
        loadingView.setVisibility(View.VISIBLE);
    }

    //Static Attribs
    public static final int REQUEST_LOCATION = 1;

    public void requestLocationPermission(){
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // When Android reports that a rationale should be shown, this call only shows the
            // explanatory toast and makes no request; otherwise the system permission dialog is
            // requested. The context must be an Activity.
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity)getContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                showToast(Literals.getStringResourceByName(getContext(), "permissoes.localizacao.d"));
            } else {
                ActivityCompat.requestPermissions((Activity) getContext(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_LOCATION);
            }
        }
    }

    /**
     * Creates the centred long toast once, then updates its text and shows it again for each
     * message.
     */
    private void showToast(String message){
        if (mToast == null) {
            mToast = Toast.makeText(getContext(), message, Toast.LENGTH_LONG);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        }
        mToast.setText(message);
        mToast.show();
    }



}
