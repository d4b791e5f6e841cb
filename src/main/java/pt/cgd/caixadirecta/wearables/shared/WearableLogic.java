/*
 * Static helpers for the wearable features. They keep state in a private SharedPreferences file:
 * the stored contract, the default account's balance and the time it was saved, and a reference
 * value. They call the banking services to log in, check the session and build account collections
 * with their movements. They also find the nearest branches and partner benefits. Each
 * location-based call first picks a reference point (current fix, fixed fallback coordinates or
 * the NO_PERMISSION coordinates), then gets the raw list, turns each entry into a wearable model
 * with its distance, orders the list, keeps at most five and passes the result to a listener.
 * getWidgetPercentage and getWidgetPercentageDate return their defaults until getContasMovimentos
 * has stored a balance for the default account.
 */
package pt.cgd.caixadirecta.wearables.shared;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.PublicHomeActivity;
import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContaSaldosMovimentosBalanceVariationIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContaSaldosMovimentosBalanceVariationOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContasInicialIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContasOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.MovimentoConta;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.LoginIn;
import pt.cgd.caixadirecta.logic.Model.InOut.VantagensCaixa.Contact;
import pt.cgd.caixadirecta.logic.Model.InOut.VantagensCaixa.Partner;
import pt.cgd.caixadirecta.logic.Model.InOut.VantagensCaixa.VantagensCaixaOut;
import pt.cgd.caixadirecta.logic.Model.Services.Comprovativos.UltimosAcessos;
import pt.cgd.caixadirecta.logic.Model.Services.Contas.DetalheContaSaldosMovimentosBalanceVariation;
import pt.cgd.caixadirecta.logic.Model.Services.Contas.ListaContasInicial;
import pt.cgd.caixadirecta.logic.Model.Services.Core.Login;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Soap.InOut.Caixatec.Agencia;
import pt.cgd.caixadirecta.logic.Soap.ViewModel.CaixatecViewModel;
import pt.cgd.caixadirecta.utils.CurrLocationManager;
import pt.cgd.caixadirecta.utils.GeofenceUtils;
import pt.cgd.caixadirecta.wearablemodels.AgenciaWearable;
import pt.cgd.caixadirecta.wearablemodels.AgenciaWearableCollection;
import pt.cgd.caixadirecta.wearablemodels.ContaMovimentos;
import pt.cgd.caixadirecta.wearablemodels.ContaMovimentosCollection;
import pt.cgd.caixadirecta.wearablemodels.Movimento;
import pt.cgd.caixadirecta.wearablemodels.Utils;
import pt.cgd.caixadirecta.wearablemodels.VantagemWearable;
import pt.cgd.caixadirecta.wearablemodels.VantagensWearableCollection;

/**
 * Holds only static methods and constants, so it has no instance state. The state the methods
 * share lives in the "contract_save" and "VantagensCaixa" SharedPreferences files.
 */
public class WearableLogic {

    private static String TAG = "WearableLogic";
    /**
     * Reference point used when fine location is not granted. The results built in that case are
     * given the same coordinates, so every distance measured from this point comes out as zero.
     */
    public static final double NO_PERMISSION_LAT = 50.741528;
    public static final double NO_PERMISSION_LONG = -15.141671;

    /**
     * Starts PublicHomeActivity. FLAG_ACTIVITY_NEW_TASK is required when the given Context is not
     * an Activity, for example a service that receives wearable requests.
     */
    public static void startApp(Context context){
        Intent dialogIntent = new Intent(context, PublicHomeActivity.class);
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(dialogIntent);
    }

    /**
     * True only when a non-empty "contract" value is stored. The "" default makes a missing key
     * count as no contract.
     */
    public static boolean checkStoredContract(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "contract_save", Context.MODE_PRIVATE);
        String contrato = sharedPref.getString("contract", "");
        if (contrato != null && !contrato.isEmpty())
            return true;
        else
            return false;
    }

    /**
     * True when the stored contract equals the one saved under "contract_logdin", or when nothing
     * is saved under "contract_logdin". So a device that has never recorded a logged-in contract
     * passes. It also passes when both values are empty.
     */
    public static boolean checkStoredContractSameAsLogin(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "contract_save", Context.MODE_PRIVATE);
        String contrato = sharedPref.getString("contract", "");
        String contratoLogdin = sharedPref.getString("contract_logdin", "");
        if(contrato.equals(contratoLogdin) || contratoLogdin.equals(""))
            return true;
        else
            return false;
    }

    /**
     * Logs in with the stored contract and the given PIN. It returns "OK" on success, or the
     * message that ExceptionHandler builds from the thrown exception. Both branches of the final
     * check return the message itself, so any message the handler sets is passed straight back.
     */
    public static String doLogin(Context context,String Pin,String deviceType) throws Exception {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "contract_save", Context.MODE_PRIVATE);
        String contrato = sharedPref.getString("contract", "");

        // Starts as an empty response. On success it holds the service output and "OK". On failure
        // the catch replaces it with the handler's response.
        GenericServerResponse result = new GenericServerResponse();

        try {
            LoginIn loginInput = new LoginIn();
            loginInput.setContrato(contrato);
            loginInput.setPin(Pin);

            Login service = new Login();
            service.setDeviceType(deviceType);
            service.setlIn(loginInput);
            // DoLogin is the step that can throw. Because of that, setOutResult and "OK" are
            // reached only when the service call completed.
            service.DoLogin();

            result.setOutResult(service.getlOut());
            result.setMessageResult("OK");
        } catch (Exception ex) {
            result = ExceptionHandler.ExceptionManager(ex);
        }

        if (result.getMessageResult().equals("OK")) {
            return "OK";
        } else
            return result.getMessageResult();
    }

    /**
     * Serializes the object with Java serialization into a byte array. It returns null when
     * writing throws IOException, for example when the object graph holds a non-Serializable type.
     * Callers must handle a null result.
     */
    public static byte[] convertJavaObjectToByteArray(Object object) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutput out = null;
        try {
            out = new ObjectOutputStream(bos);
            out.writeObject(object);
            // The bytes are read before the finally block closes the streams. Closing errors are
            // swallowed, so they cannot replace the returned array.
            byte[] yourBytes = bos.toByteArray();
            return yourBytes;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ex) {
                // ignore close exception
            }
            try {
                bos.close();
            } catch (IOException ex) {
                // ignore close exception
            }
        }
        return null;
    }

    /**
     * Returns the "dd-MM-yyyy HH:mm" timestamp that getContasMovimentos wrote when it last stored
     * the default account's balance, or "" if it never did.
     */
    public static String getWidgetPercentageDate(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "contract_save", Context.MODE_PRIVATE);
        return sharedPref.getString("dataSaldoContaDefault", "");
    }

    /**
     * Builds the account list for the wearable. It makes one ListaContasInicial call, then one
     * balance-and-movements call for each account, so n accounts cost n + 1 service calls. The
     * server's predefined account is put at the front. On any exception the loop stops: accounts
     * already added stay in the list and the error message and command are set. The widget
     * reference value is attached in every case.
     */
    public static ContaMovimentosCollection getContasMovimentos(String deviceType, Context mContext) {
        ContaMovimentosCollection lista = new ContaMovimentosCollection();

        SharedPreferences sharedPref = mContext.getSharedPreferences(
                "contract_save", Context.MODE_PRIVATE);
        // Stored key of the default account. Below it is compared with each account's
        // getNumeroConta to decide which balance to persist for the widget.
        String chaveContaDefault = sharedPref.getString("chaveContaDefault", "");
        sharedPref.getString("IBANContaDefault", "");
        try {

            ListaContasInicialIn inListaContas = new ListaContasInicialIn();
            // The request is always sent with code "A".
            inListaContas.setCod("A");

            ListaContasInicial service = new ListaContasInicial();
            service.setInModel(inListaContas);
            service.deviceType = deviceType;
            service.getData();
            ListaContasOut listaContasOut = (ListaContasOut) service.getOutModel();

            lista.setChaveContaPredefinida(listaContasOut.getChaveContaPredefinida());

            for (ListaContas conta : listaContasOut.getListaContas()) {
                ContaMovimentos contaMovimentos = new ContaMovimentos();
                contaMovimentos.setDescricao(conta.getDescricao());
                contaMovimentos.setChave(conta.getChave());


                DetalheContaSaldosMovimentosBalanceVariationIn inSaldos = new
                        DetalheContaSaldosMovimentosBalanceVariationIn();
                inSaldos.setConta(conta.getChave());
                DetalheContaSaldosMovimentosBalanceVariation serviceSaldos = new
                        DetalheContaSaldosMovimentosBalanceVariation();
                serviceSaldos.setInModel(inSaldos);
                serviceSaldos.deviceType = deviceType;
                serviceSaldos.getData();
                DetalheContaSaldosMovimentosBalanceVariationOut outSaldos =
                        (DetalheContaSaldosMovimentosBalanceVariationOut) serviceSaldos.getOutModel();

                // The currency, both balances, the IBAN and the balance variation all come from
                // the same per-account response.
                contaMovimentos.setMoeda(outSaldos.getSaldos().getMoeda());

                contaMovimentos.setSaldoContabilistico(
                        outSaldos.getSaldos().getSaldoContabilistico().getValueString());
                contaMovimentos.setSaldoDisponivel(
                        outSaldos.getSaldos().getSaldoDisponivel().getValueString());
                contaMovimentos.setIBAN(outSaldos.getNibIbanBicSwift().getIban());
                contaMovimentos.setVariacaoSaldo(outSaldos.getVariacaoSaldo());

                // When the stored default key matches this account's number, the available balance
                // (as getValueInteiro) and the current time are saved. Those are the values that
                // getWidgetPercentage and getWidgetPercentageDate read. The empty check keeps an
                // unset key from matching.
                if (!chaveContaDefault.equals("") && chaveContaDefault.equals(conta.getNumeroConta())) {
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putLong("saldoContaDefault", outSaldos.getSaldos().getSaldoDisponivel().getValueInteiro());
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                    String strDate = sdf.format(new Date());
                    editor.putString("dataSaldoContaDefault", strDate);
                    // commit writes synchronously, so the stored balance is up to date when this
                    // method returns.
                    editor.commit();
                }

                // Each movement keeps the order of the service response. Amounts and balances are
                // copied as their display strings.
                for (MovimentoConta movimentoConta : outSaldos.getListaMovimentos()) {
                    Movimento movimento = new Movimento();
                    movimento.setData(movimentoConta.getData());
                    movimento.setDescritivo(movimentoConta.getDescritivo());
                    movimento.setMontante(movimentoConta.getMontante().getValueString());
                    movimento.setSaldoApos(movimentoConta.getSaldoApos().getValueString());
                    movimento.setSaldoDisponivelApos(movimentoConta.getSaldoDisponivelApos().getValueString());
                    movimento.setTipoMovimento(movimentoConta.getTipoMovimento());

                    contaMovimentos.getMovimentos().add(movimento);
                }
                // The account whose key equals the server's predefined key is inserted at index 0.
                // Every other account is appended, so the rest keep the service's order.
                if (contaMovimentos.getChave().equals(lista.getChaveContaPredefinida()))
                    lista.getListaContasmovimentos().add(0, contaMovimentos);
                else
                    lista.getListaContasmovimentos().add(contaMovimentos);
            }
        } catch (Exception e) {
            // Any failure in the listing, the per-account calls or the casts ends up here. The
            // handler turns the exception into the message and command that the caller sees on the
            // collection.
            GenericServerResponse out = ExceptionHandler.ExceptionManager(e);
            lista.setErrorMessage(out.getMessageResult());
            lista.setErrorCommand(out.getCommand().toString());
        }

        // Attached after the try/catch, so the reference value is present even when the service
        // calls failed.
        lista.setSaldoReferencia(getWidgetReferenceValue(mContext));

        return lista;
    }

    /**
     * Reads the stored default IBAN and formats it with Utils.formatIBAN. If nothing is stored,
     * the "" default is what gets formatted.
     */
    public static String getIbanDefault(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "contract_save", Context.MODE_PRIVATE);
        String ibanDefault = sharedPref.getString("IBANContaDefault", "");
        ibanDefault = Utils.formatIBAN(ibanDefault);
        return ibanDefault;
    }

    /**
     * Uses the UltimosAcessos call as a session probe. A non-null output model means
     * authenticated. A null model or any exception gives false, and the exception is first passed
     * to ExceptionHandler.
     */
    public static Boolean getUserAuthenticated(String deviceType) {
        UltimosAcessos ultimosAcessos = new UltimosAcessos();
        ultimosAcessos.deviceType = deviceType;
        try {
            ultimosAcessos.getData();
            if (ultimosAcessos.getOutModel() == null)
                return false;
            else
                return true;
        } catch (Exception e) {

            ExceptionHandler.ExceptionManager(e);
            return false;
        }
    }

    /**
     * Stores the value that getWidgetPercentage divides by. commit makes it visible to the next
     * read straight away.
     */
    public static void setWidgetReferenceValue(Context context, int valueRef) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "contract_save", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("widgetReferenceValue", valueRef);
        editor.commit();
    }

    /**
     * Returns -1 when no reference value has been stored. getWidgetPercentage treats -1 as "not
     * set".
     */
    public static int getWidgetReferenceValue(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "contract_save", Context.MODE_PRIVATE);
        return sharedPref.getInt("widgetReferenceValue", -1);
    }

    /**
     * Returns the stored default balance as a percentage of the reference value. It returns -1
     * when either value is missing. Example: balance 250 and reference 1000 give 250 * 100 / 1000
     * = 25, using long integer division before the cast to int.
     */
    public static int getWidgetPercentage(Context context) {
        int value = -1;
        SharedPreferences sharedPref = context.getSharedPreferences(
                "contract_save", Context.MODE_PRIVATE);
        // The balance key exists only after getContasMovimentos has matched the default account.
        // Until then the method returns -1, even if a reference value is set.
        if (sharedPref.contains("saldoContaDefault")) {
            int valueRef = sharedPref.getInt("widgetReferenceValue", -1);
            if (valueRef != -1) {
                Long saldoVal = sharedPref.getLong("saldoContaDefault", 0);
                value = (int) (saldoVal * 100 / valueRef);
                // A negative balance would give a negative percentage, so it is clamped to 0.
                // Values above 100 are not clamped.
                if (value < 0)
                    value = 0;
            }
        }
        return value;
    }

    /**
     * Opens the system share chooser flow with the IBAN as plain text. NEW_TASK is needed because
     * the Context may not be an Activity.
     */
    public static void shareIBAN(Context context, String iban) {
        Intent sendIntent = new Intent();
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, iban);
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    /**
     * Chooses the reference point in three steps, then continues asynchronously through
     * getAgencias. With permission and GPS enabled, it uses the current fix, or the fixed fallback
     * coordinates if the fix is null. With permission but GPS off, it uses the fallback. Without
     * permission, it uses the NO_PERMISSION coordinates.
     */
    public static void getClosestAgencias(final Context context, final IAgenciasLocationListener listener) {
        final Location defaultLocation = new Location("SEDE CGD");
        defaultLocation.setLatitude(38.741528);
        defaultLocation.setLongitude(-9.141671);

        final Location noPermissions = new Location("Sem permissoes");
        noPermissions.setLatitude(NO_PERMISSION_LAT);
        noPermissions.setLongitude(NO_PERMISSION_LONG);

        if (checkPermissions(context)) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Only the GPS provider is checked. Network location being available does not change
            // the branch taken.
            boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

            if (gps_enabled) {
                CurrLocationManager locationManager = new CurrLocationManager();
                // The listener is reached from this callback, so the result arrives whenever
                // CurrLocationManager reports, not before this method returns.
                locationManager.getLocation(context, new CurrLocationManager.LocationResult() {
                    @Override
                    public void gotLocation(Location location) {
                        if (location == null)
                            getAgencias(context, defaultLocation, listener);
                        else
                            getAgencias(context, location, listener);
                    }
                });


            } else {
                getAgencias(context, defaultLocation, listener);
            }
        } else {
            getAgencias(context, noPermissions, listener);
        }
    }

    /**
     * Asks CaixatecViewModel for the branch list and continues in its completion callback. A null
     * result, an empty list or any exception all lead to setWearableAgencias with an empty list.
     * That exception can come from the unchecked List cast or from inside setWearableAgencias
     * itself. The listener then still receives a collection.
     */
    private static void getAgencias(final Context context, final Location location, final IAgenciasLocationListener listener) {
        CaixatecViewModel.getAgencias(context, new CaixatecViewModel.OnTaskCompletedListener() {
            @Override
            public void OnTaskCompleted(final Object result) {
                if (result != null) {
                    try {
                        List<Agencia> listaAgencias = (List) result;
                        if ((listaAgencias == null) || listaAgencias.isEmpty())
                            setWearableAgencias(context, location, new ArrayList<Agencia>(), listener);
                        else
                            setWearableAgencias(context, location, listaAgencias, listener);
                    } catch (Exception e) {
                        setWearableAgencias(context, location, new ArrayList<Agencia>(), listener);
                    }
                } else
                    setWearableAgencias(context, location, new ArrayList<Agencia>(), listener);
            }
        });
    }

    /**
     * Converts each branch to an AgenciaWearable and measures its distance in meters from the
     * reference point with Location.distanceBetween. It then orders and trims the list and passes
     * it to the listener. The coordinate strings must parse as doubles, or parseDouble throws.
     */
    private static void setWearableAgencias(Context context, Location location, List<Agencia> listaAgencias, IAgenciasLocationListener listener) {
        ArrayList<AgenciaWearable> agencias = new ArrayList<AgenciaWearable>();
        AgenciaWearable agenciaWearable;

        for (Agencia agencia : listaAgencias) {
            agenciaWearable = new AgenciaWearable();
            // Permission is checked again for each branch. Without it, every text field is set to
            // the literal "teste" and the coordinates to the NO_PERMISSION constants. Since the
            // reference point is also those constants in that case, each distance is 0.
            if (!checkPermissions(context)) {
                agenciaWearable.setLatitude("" + NO_PERMISSION_LAT);
                agenciaWearable.setLongitude("" + NO_PERMISSION_LONG);
                agenciaWearable.setCodigoPostal("teste");
                agenciaWearable.setCodPostalAux("teste");
                agenciaWearable.setCodPostalLocalidade("teste");
                agenciaWearable.setMorada("teste");
                agenciaWearable.setTitle("teste");
            } else {
                agenciaWearable.setLatitude(agencia.getLatitude());
                agenciaWearable.setLongitude(agencia.getLongitude());
                agenciaWearable.setCodigoPostal(agencia.getCodigoPostal());
                agenciaWearable.setCodPostalAux(agencia.getCodPostalAux());
                agenciaWearable.setCodPostalLocalidade(agencia.getCodPostalLocalidade());
                agenciaWearable.setMorada(agencia.getMorada());
                agenciaWearable.setTitle(agencia.getTitle());
            }
            // distanceBetween writes its result into this one-element array, so index 0 holds the
            // distance.
            float[] distancia = new float[1];

            android.location.Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                    Double.parseDouble(agenciaWearable.getLatitude()), Double.parseDouble(agenciaWearable.getLongitude()), distancia);
            agenciaWearable.setDistanceTo(distancia[0]);
            agencias.add(agenciaWearable);
        }
        AgenciaWearableCollection collection = ordenarAgencias(agencias, location);
        listener.foundAgencias(collection);
    }

    /**
     * Sorts in place, using a new AgenciaWearable as the Comparator, so the order is whatever that
     * class's compare defines. It then keeps the first entries.
     */
    private static AgenciaWearableCollection ordenarAgencias(ArrayList<AgenciaWearable> agencias, Location location) {
        Collections.sort(agencias, new AgenciaWearable());
        return convertAgencyListAndSendToWearable(agencias, location);
    }

    /**
     * Copies the first min(5, size) entries in their current order. Example: 3 sorted branches
     * give indices 0, 1 and 2; 8 give indices 0 to 4.
     */
    private static AgenciaWearableCollection convertAgencyListAndSendToWearable(ArrayList<AgenciaWearable> agencias, Location location) {
        AgenciaWearableCollection agenciasMaisProximas = new AgenciaWearableCollection();
        for (int i = 0; i < 5; i++) {
            if (agencias.size() >= i + 1)
                agenciasMaisProximas.getAgencias().add(agencias.get(i));
        }

        return agenciasMaisProximas;
    }

    /**
     * Wraps the coordinates of a Location in an AgenciaWearable. Only latitude and longitude are
     * set, as their String.valueOf text.
     */
    private static AgenciaWearable getCurrentLocation(Location location) {
        AgenciaWearable currentLocation = new AgenciaWearable();
        currentLocation.setLatitude(String.valueOf(location.getLatitude()));
        currentLocation.setLongitude(String.valueOf(location.getLongitude()));

        return currentLocation;
    }

    /**
     * Starts turn-by-turn navigation by opening a google.navigation URI in the package named on
     * the intent. The query is appended to the URI as given. The fixed string is returned once
     * startActivity returns.
     */
    public static String navigateTo(Context context, String query) {
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + query);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mapIntent);
        return "NAVIGATION_STARTED";
    }

    /**
     * Same reference-point choice as getClosestAgencias, but continues into getVantagens. That
     * step reads cached data, so the listener is called synchronously unless the GPS callback path
     * is taken.
     */
    public static void getClosestVantagens(final Context context, final IVantagensLocationListener listener) {
        final Location defaultLocation = new Location("SEDE CGD");
        defaultLocation.setLatitude(38.741528);
        defaultLocation.setLongitude(-9.141671);

        final Location noPermissions = new Location("Sem permissoes");
        noPermissions.setLatitude(NO_PERMISSION_LAT);
        noPermissions.setLongitude(NO_PERMISSION_LONG);

        if (checkPermissions(context)) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

            if (gps_enabled) {
                CurrLocationManager locationManager = new CurrLocationManager();
                locationManager.getLocation(context, new CurrLocationManager.LocationResult() {
                    @Override
                    public void gotLocation(Location location) {
                        if (location == null)
                            getVantagens(context, defaultLocation, listener);
                        else
                            getVantagens(context, location, listener);
                    }
                });


            } else {
                getVantagens(context, defaultLocation, listener);
            }
        } else {
            getVantagens(context, noPermissions, listener);
        }
    }

    /**
     * Same reference-point choice as getClosestAgencias, carrying the search text through to
     * getAgenciasSearch. Matching happens only after the branch list has been fetched and sorted
     * by distance.
     */
    public static void getClosestAgenciasSearch(final Context context, final String mAgencyToSearch, final IAgenciasPesquisaListener listener) {
        final Location defaultLocation = new Location("SEDE CGD");
        defaultLocation.setLatitude(38.741528);
        defaultLocation.setLongitude(-9.141671);

        final Location noPermissions = new Location("Sem permissoes");
        noPermissions.setLatitude(NO_PERMISSION_LAT);
        noPermissions.setLongitude(NO_PERMISSION_LONG);

        if (checkPermissions(context)) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

            if (gps_enabled) {
                CurrLocationManager locationManager = new CurrLocationManager();
                locationManager.getLocation(context, new CurrLocationManager.LocationResult() {
                    @Override
                    public void gotLocation(Location location) {
                        if (location == null)
                            getAgenciasSearch(context, defaultLocation, mAgencyToSearch, listener);
                        else
                            getAgenciasSearch(context, location, mAgencyToSearch, listener);
                    }
                });


            } else {
                getAgenciasSearch(context, defaultLocation, mAgencyToSearch, listener);
            }
        } else {
            getAgenciasSearch(context, noPermissions, mAgencyToSearch, listener);
        }
    }

    /**
     * Fetches branches and continues in the completion callback. Unlike getAgencias, a null result
     * needs no separate branch: the null passes the cast and fails the null check. Any exception,
     * including one thrown while searching, falls back to searching an empty list.
     */
    private static void getAgenciasSearch(final Context context, final Location location, final String mAgencyToSearch, final IAgenciasPesquisaListener listener) {
        CaixatecViewModel.getAgencias(context, new CaixatecViewModel.OnTaskCompletedListener() {
            @Override
            public void OnTaskCompleted(final Object result) {
                try {
                    List<Agencia> listaAgencias = (List) result;
                    if (listaAgencias != null && !listaAgencias.isEmpty())
                        setWearableAgenciasSearch(context, location, listaAgencias, mAgencyToSearch, listener);
                    else
                        setWearableAgenciasSearch(context, location, new ArrayList<Agencia>(), mAgencyToSearch, listener);
                } catch (Exception e) {
                    setWearableAgenciasSearch(context, location, new ArrayList<Agencia>(), mAgencyToSearch, listener);
                }
            }
        });
    }

    /**
     * Unlike setWearableAgencias, this copies the real fields whatever the permission state. It
     * sorts by distance from the reference point before matching, so the search returns the
     * nearest matches first.
     */
    private static void setWearableAgenciasSearch(Context context, Location location, List<Agencia> listaAgencias, String mAgencyToSearch, IAgenciasPesquisaListener listener) {
        ArrayList<AgenciaWearable> agencias = new ArrayList<AgenciaWearable>();
        AgenciaWearable agenciaWearable;

        for (Agencia agencia : listaAgencias) {
            agenciaWearable = new AgenciaWearable();
            agenciaWearable.setLatitude(agencia.getLatitude());
            agenciaWearable.setLongitude(agencia.getLongitude());
            agenciaWearable.setCodigoPostal(agencia.getCodigoPostal());
            agenciaWearable.setCodPostalAux(agencia.getCodPostalAux());
            agenciaWearable.setCodPostalLocalidade(agencia.getCodPostalLocalidade());
            agenciaWearable.setMorada(agencia.getMorada());
            agenciaWearable.setTitle(agencia.getTitle());

            float[] distancia = new float[1];

            android.location.Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                    Double.parseDouble(agenciaWearable.getLatitude()), Double.parseDouble(agenciaWearable.getLongitude()), distancia);
            agenciaWearable.setDistanceTo(distancia[0]);
            agencias.add(agenciaWearable);
        }

        // Copied to an array so Arrays.sort can apply the anonymous distance Comparator.
        AgenciaWearable[] arrLpc = agencias.toArray(new AgenciaWearable[agencias.size()]);

        // Final copies of the coordinates so the anonymous Comparator can capture them.
        final double latf = location.getLatitude();
        final double lonf = location.getLongitude();

        Arrays.sort(arrLpc, new Comparator<AgenciaWearable>() {
            public int compare(AgenciaWearable o1, AgenciaWearable o2) {
                // Recomputes the distance through GeofenceUtils.distanceFrom for both sides of
                // each comparison and compares the results with compareTo. The distanceTo value
                // stored above is not used for ordering.
                return GeofenceUtils.distanceFrom(latf, lonf, Double.parseDouble(o1.getLatitude()), Double.parseDouble(o1.getLongitude()))
                        .compareTo(GeofenceUtils.distanceFrom(latf, lonf, Double.parseDouble(o2.getLatitude()), Double.parseDouble(o2.getLongitude())));
            }
        });

        convertAgencySearchListAndSendToWearable(arrLpc, mAgencyToSearch, listener);

    }

    /**
     * Matches the search text against each branch's address (getMorada) first and its title
     * second, case-insensitively. It keeps at most five branches, in the nearest-first order of
     * the input array. The listener receives an empty collection when nothing matches.
     */
    private static void convertAgencySearchListAndSendToWearable(AgenciaWearable[] agencias, String mAgencyToSearch, IAgenciasPesquisaListener listener) {

        AgenciaWearableCollection agenciasEncontradas = new AgenciaWearableCollection();

        int numberOfAgenciesFound = 0;

        String param = mAgencyToSearch;

        // strip accents, e.g. "é" becomes "e"
        String s = java.text.Normalizer.normalize(param, java.text.Normalizer.Form.NFD)
                .replaceAll("[^\\p{ASCII}]", "");
        // First pass: the whole accent-stripped query must appear as a substring. Each branch is
        // added at most once, since the title is only tried when the address fails.
        for (AgenciaWearable agencia : agencias) {

            if (agencia.getMorada().toLowerCase().contains(s.toLowerCase())) {
                agenciasEncontradas.getAgencias().add(agencia);
                numberOfAgenciesFound++;
                if (numberOfAgenciesFound == 5)
                    break;
            } else if (agencia.getTitle().toLowerCase().contains(s.toLowerCase())) {
                agenciasEncontradas.getAgencias().add(agencia);
                numberOfAgenciesFound++;
                if (numberOfAgenciesFound == 5)
                    break;
            }
        }

        // fewer than 5 matches: also search each word of the query
        if(agenciasEncontradas.getAgencias().size() < 5) {
            // Second pass: splits on single spaces and tries each word on its own. Example: the
            // query "rua nova" first looks for "rua nova", then here for "rua" and then "nova".
            String[] paramList = s.split(" ");
            for (String param2 : paramList) {
                for (AgenciaWearable agencia : agencias) {
                    // Skips branches the first pass or an earlier word already added.
                    // List.contains relies on AgenciaWearable's equals to detect them.
                    if (agenciasEncontradas.getAgencias().contains(agencia))
                        continue;
                    if (agencia.getMorada().toLowerCase().contains(param2.toLowerCase())) {
                        agenciasEncontradas.getAgencias().add(agencia);
                        numberOfAgenciesFound++;
                        if (numberOfAgenciesFound == 5)
                            break;
                    }
                    else if (agencia.getTitle().toLowerCase().contains(param2.toLowerCase())) {
                        agenciasEncontradas.getAgencias().add(agencia);
                        numberOfAgenciesFound++;
                        if (numberOfAgenciesFound == 5)
                            break;
                    }
                }
                // The inner break only leaves the branch loop. This second check also stops the
                // word loop once the fifth match is in. The count carries on from the first pass.
                if (numberOfAgenciesFound == 5)
                    break;
            }
        }
        int numeroDeAgenciasEncontradas = agenciasEncontradas.getAgencias().size();

        // A new collection is passed to the listener in both branches. When there are matches, it
        // takes the list of found branches.
        AgenciaWearableCollection listaResultados = new AgenciaWearableCollection();
        if (numeroDeAgenciasEncontradas > 0) {
            listaResultados.setAgencias(agenciasEncontradas.getAgencias());
            listener.foundAgenciasPesquisa(listaResultados);
        } else {
            listener.foundAgenciasPesquisa(listaResultados);
        }
    }

    /**
     * Builds the benefit list from JSON cached in the "VantagensCaixa" preferences, not from a
     * network call. If deserializing or converting throws, it tries again with an empty
     * VantagensCaixaOut, then calls the listener with the result.
     */
    private static void getVantagens(Context context, Location location, IVantagensLocationListener listener) {
        SharedPreferences pref = context.getSharedPreferences("VantagensCaixa", Context.MODE_PRIVATE);
        String lastUpdateJson = pref.getString("lastUpdateJson", "");
        VantagensWearableCollection collection = null;
        try {
            VantagensCaixaOut vanSaved = (VantagensCaixaOut) GenericJsonSerializer.deserialize(lastUpdateJson, VantagensCaixaOut.class);
            collection = setWearableVantagens(vanSaved, location);
        } catch (Exception e) {
            collection = setWearableVantagens(new VantagensCaixaOut(), location);
        }


        listener.foundVantagens(collection);
    }

    /**
     * Turns every (partner, contact) pair into one VantagemWearable, so a partner with three
     * contacts gives three entries sharing its title and discount. It then sorts them by distance
     * from the reference point and keeps the first five.
     */
    private static VantagensWearableCollection setWearableVantagens(VantagensCaixaOut vantagens, Location location) {
        List<VantagemWearable> lpc = new ArrayList<>();
        for (Partner p : vantagens.getPartner()) {
            for (Contact c : p.getContacts()) {
                VantagemWearable pc = new VantagemWearable();
                pc.setPostalCode(c.getPostalCode());
                pc.setDiscountValue(p.getDiscountValue());
                pc.setLocality(c.getLocality());
                pc.setAddress(c.getAddress());
                pc.setDistrict(c.getDistrict());
                pc.setIdSharepoint(c.getIdSharepoint());
                pc.setTitle(p.getTitle());
                // Coordinates are stored as scaled integers. Example: raw value 123456 with scale
                // 3 gives 123456 / 10^3 = 123.456.
                double latitude = c.getLatitude() / Math.pow(10, c.getLatitudeScale());
                double longitude = c.getLongitude() / Math.pow(10, c.getLongitudeScale());
                pc.setLatitude(latitude);
                pc.setLongitude(longitude);

                // distanceBetween writes the distance in meters into index 0 of this one-element
                // array.
                float[] distancia = new float[1];
                android.location.Location.distanceBetween(location.getLatitude(), location.getLongitude(), pc.getLatitude(), pc.getLongitude(), distancia);
                pc.setDistanceTo(distancia[0]);
                lpc.add(pc);
            }
        }

        VantagemWearable[] arrLpc = lpc.toArray(new VantagemWearable[lpc.size()]);

        final double latf = location.getLatitude();
        final double lonf = location.getLongitude();

        // Orders by GeofenceUtils.distanceFrom, recomputed for each comparison, rather than by the
        // stored distanceTo.
        Arrays.sort(arrLpc, new Comparator<VantagemWearable>() {
            public int compare(VantagemWearable o1, VantagemWearable o2) {
                return GeofenceUtils.distanceFrom(latf, lonf, o1.getLatitude(), o1.getLongitude())
                        .compareTo(GeofenceUtils.distanceFrom(latf, lonf, o2.getLatitude(), o2.getLongitude()));
            }
        });

        VantagensWearableCollection vantagensMaisProximas = new VantagensWearableCollection();
        int iter = 0;
        // Takes array entries in order and stops after the fifth. Fewer than five entries are all
        // kept.
        for (VantagemWearable pc : arrLpc) {
            vantagensMaisProximas.getVantagens().add(pc);

            iter += 1;
            if (iter == 5)
                break;
        }

        return vantagensMaisProximas;

    }

    /**
     * Same reference-point choice as getClosestVantagens, carrying the search text to
     * getVantagensSearch.
     */
    public static void getClosestVantagensSearch(final Context context, final String mVantagemToSearch, final IVantagensPesquisaListener listener) {
        final Location defaultLocation = new Location("SEDE CGD");
        defaultLocation.setLatitude(38.741528);
        defaultLocation.setLongitude(-9.141671);

        final Location noPermissions = new Location("Sem permissoes");
        noPermissions.setLatitude(NO_PERMISSION_LAT);
        noPermissions.setLongitude(NO_PERMISSION_LONG);

        if (checkPermissions(context)) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

            if (gps_enabled) {
                CurrLocationManager locationManager = new CurrLocationManager();
                locationManager.getLocation(context, new CurrLocationManager.LocationResult() {
                    @Override
                    public void gotLocation(Location location) {
                        if (location == null)
                            getVantagensSearch(context, defaultLocation, mVantagemToSearch, listener);
                        else
                            getVantagensSearch(context, location, mVantagemToSearch, listener);
                    }
                });


            } else {
                getVantagensSearch(context, defaultLocation, mVantagemToSearch, listener);
            }
        } else {
            getVantagensSearch(context, noPermissions, mVantagemToSearch, listener);
        }
    }


    /**
     * Loads the cached benefits JSON and searches it. Any exception gives the listener an empty
     * collection. That includes a failed deserialization, a null partner list, or an error thrown
     * during the search or by the listener.
     */
    private static void getVantagensSearch(final Context context, final Location location, final String mVantagemToSearch, final IVantagensPesquisaListener listener) {
        SharedPreferences pref = context.getSharedPreferences("VantagensCaixa", Context.MODE_PRIVATE);
        String lastUpdateJson = pref.getString("lastUpdateJson", "");
        try {
            VantagensCaixaOut vanSaved = (VantagensCaixaOut) GenericJsonSerializer.deserialize(lastUpdateJson, VantagensCaixaOut.class);
            setWearableVantagensSearch(context, location, vanSaved.getPartner(), mVantagemToSearch, listener);

        } catch (Exception e) {
            listener.foundVantagensPesquisa(new VantagensWearableCollection());
        }
    }

    /**
     * Flattens partners and contacts as setWearableVantagens does, but checks permission for each
     * contact. Without permission, the text fields get the literal "teste", the id gets 0 and the
     * coordinates get the NO_PERMISSION constants. The list is then sorted by distance and passed
     * to the matching step.
     */
    private static void setWearableVantagensSearch(Context context, final Location location, List<Partner> listaVantagens, String mVantagemToSearch, IVantagensPesquisaListener listener) {
        List<VantagemWearable> lpc = new ArrayList<>();
        for (Partner p : listaVantagens) {
            for (Contact c : p.getContacts()) {
                VantagemWearable pc = new VantagemWearable();
                if (!checkPermissions(context)) {
                    pc.setPostalCode("teste");
                    pc.setDiscountValue("teste");
                    pc.setLocality("teste");
                    pc.setAddress("teste");
                    pc.setDistrict("teste");
                    pc.setIdSharepoint(0);
                    pc.setTitle("teste");
                    pc.setLatitude(NO_PERMISSION_LAT);
                    pc.setLongitude(NO_PERMISSION_LONG);
                } else {

                    pc.setPostalCode(c.getPostalCode());
                    pc.setDiscountValue(p.getDiscountValue());
                    pc.setLocality(c.getLocality());
                    pc.setAddress(c.getAddress());
                    pc.setDistrict(c.getDistrict());
                    pc.setIdSharepoint(c.getIdSharepoint());
                    pc.setTitle(p.getTitle());
                    // Same scaled-integer conversion as in setWearableVantagens: the raw value is
                    // divided by 10 to the power of its scale.
                    double latitude = c.getLatitude() / Math.pow(10, c.getLatitudeScale());
                    double longitude = c.getLongitude() / Math.pow(10, c.getLongitudeScale());
                    pc.setLatitude(latitude);
                    pc.setLongitude(longitude);
                }
                float[] distancia = new float[1];
                android.location.Location.distanceBetween(location.getLatitude(), location.getLongitude(), pc.getLatitude(), pc.getLongitude(), distancia);
                pc.setDistanceTo(distancia[0]);
                lpc.add(pc);
            }
        }

        VantagemWearable[] arrLpc = lpc.toArray(new VantagemWearable[lpc.size()]);


        final double latf = location.getLatitude();
        final double lonf = location.getLongitude();

        // Sorting before matching makes the search results come out nearest-first.
        Arrays.sort(arrLpc, new Comparator<VantagemWearable>() {
            public int compare(VantagemWearable o1, VantagemWearable o2) {
                return GeofenceUtils.distanceFrom(latf, lonf, o1.getLatitude(), o1.getLongitude())
                        .compareTo(GeofenceUtils.distanceFrom(latf, lonf, o2.getLatitude(), o2.getLongitude()));
            }
        });

        convertVantagensSearchListAndSendToWearable(arrLpc, mVantagemToSearch, listener);
    }

    /**
     * Same two-pass matching as the branch search, on address first and then title. The whole
     * accent-stripped query is tried first, then each space-separated word, skipping entries
     * already found. It stops at five matches in total.
     */
    private static void convertVantagensSearchListAndSendToWearable(VantagemWearable[] vantagens, String mVantagemToSearch, IVantagensPesquisaListener listener) {

        VantagensWearableCollection vantagensEncontradas = new VantagensWearableCollection();

        int numberOfVantagensFound = 0;

        String param = mVantagemToSearch;

        // strip accents, e.g. "é" becomes "e"
        String s = java.text.Normalizer.normalize(param, java.text.Normalizer.Form.NFD)
                .replaceAll("[^\\p{ASCII}]", "");
        // First pass: substring match of the whole query. The title is only checked when the
        // address does not match, so each entry is added at most once.
        for (VantagemWearable vantagem : vantagens) {
            if (vantagem.getAddress().toLowerCase().contains(s.toLowerCase())) {
                vantagensEncontradas.getVantagens().add(vantagem);
                numberOfVantagensFound++;
                if (numberOfVantagensFound == 5)
                    break;
            }
            else if (vantagem.getTitle().toLowerCase().contains(s.toLowerCase())){
                vantagensEncontradas.getVantagens().add(vantagem);
                numberOfVantagensFound++;
                if (numberOfVantagensFound == 5)
                    break;
            }
        }

        // fewer than 5 matches: also search each word of the query
        if(vantagensEncontradas.getVantagens().size() < 5) {
            // Single-space split: each word is matched on its own to fill the remaining places up
            // to five.
            String[] paramList = s.split(" ");
            for (String param2 : paramList) {
                for (VantagemWearable vantagem : vantagens) {
                    // List.contains uses VantagemWearable's equals to skip entries an earlier pass
                    // or word already added.
                    if (vantagensEncontradas.getVantagens().contains(vantagem))
                        continue;
                    if (vantagem.getAddress().toLowerCase().contains(param2.toLowerCase())) {
                        vantagensEncontradas.getVantagens().add(vantagem);
                        numberOfVantagensFound++;
                        if (numberOfVantagensFound == 5)
                            break;
                    }
                    else if (vantagem.getTitle().toLowerCase().contains(param2.toLowerCase())){
                        vantagensEncontradas.getVantagens().add(vantagem);
                        numberOfVantagensFound++;
                        if (numberOfVantagensFound == 5)
                            break;
                    }
                }
                // Stops the word loop once the inner loop has reached the fifth match.
                if (numberOfVantagensFound == 5)
                    break;
            }
        }

        int numeroDeVantagensEncontradas = vantagensEncontradas.getVantagens().size();

        VantagensWearableCollection listaResultados = new VantagensWearableCollection();
        if (numeroDeVantagensEncontradas > 0) {
            // Copies the matches one by one into a new collection, keeping their order. The
            // listener gets that collection, or an empty one when nothing matched.
            for (int i = 0; i < numeroDeVantagensEncontradas; i++) {
                listaResultados.getVantagens().add(vantagensEncontradas.getVantagens().get(i));
            }
            listener.foundVantagensPesquisa(listaResultados);
        } else {
            listener.foundVantagensPesquisa(listaResultados);
        }
    }

    /**
     * Only ACCESS_FINE_LOCATION is checked. Coarse location alone counts as no permission, which
     * sends callers down the NO_PERMISSION paths.
     */
    public static boolean checkPermissions(Context context) {
        return (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED);
    }
}
