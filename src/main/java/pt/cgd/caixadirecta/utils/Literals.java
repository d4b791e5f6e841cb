/*
 * Keeps the app's text labels as a key-to-text map in SessionCache, loading it from a saved file
 * or a bundled asset and refreshing it from the server. loadLiterals asks the server for the
 * labels' last-change date and calls updateLiterals only when that date is newer than the one
 * stored in SharedPreferences. updateLiterals then fetches the full list and saves the date, the
 * file and the cached map. getLabel and literalExists call initLiterals first whenever the cache
 * is still null.
 */
package pt.cgd.caixadirecta.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Conteudos.DataLiteraisOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Conteudos.ListaLiteraisOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.ConteudosViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;

/**
 * Metodos utilitarios relativos a literais
 */
public class Literals {

    public static void loadLiterals(final Context context) {
        // The refresh runs only when activeServerEnviroment is 0; for any other value this method
        // does nothing.
        if (AppSettingsUrl.activeServerEnviroment == 0) {
            ViewTaskManager.launchTask(ConteudosViewModel.getDataLiterais(new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse result) {
                    try {
                        DataLiteraisOut outModel = (DataLiteraisOut)((DataLiteraisOut)result.getOutResult());

                        if (outModel != null){
                            SharedPreferences pref = context.getSharedPreferences("LAST_UPDATED_LITERALS_DATE", Context.MODE_PRIVATE);
                            // The -1 default means no date has been stored yet, so the first run
                            // always downloads; otherwise an update runs only when the stored date
                            // is strictly before the server date.
                            long auxDate = pref.getLong("LAST_UPDATED_LITERALS_DATE", -1L);
                            Date date = new Date(auxDate);

                            if (auxDate == -1L || date.before(outModel.getData())) {
                                updateLiterals(context, outModel.getData());
                            }
                        }
                    } catch (Exception e) {
                        GeneralUtils.sendExceptionToGoogleAnalytics(context, e);
                    }
                }
            }));
        }
    }

    /**
     * The date is written only after a non-null list arrives, so a failed download leaves the old
     * date in place and the next loadLiterals call tries again.
     */
    private static void updateLiterals(final Context context, final Date date) {
        ViewTaskManager.launchTask(ConteudosViewModel.getListaLiterais(new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {
                try {
                    ListaLiteraisOut outModel = (ListaLiteraisOut) GeneralUtils.handleResponse(result, context);

                    if (outModel != null) {
                        SharedPreferences pref = context.getSharedPreferences("LAST_UPDATED_LITERALS_DATE", Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor = pref.edit();
                        editor.putLong("LAST_UPDATED_LITERALS_DATE", date.getTime());
                        editor.commit();

                        // Saving to the "LITERALS" file lets initLiterals reuse these labels on a
                        // later start without the server.
                        GeneralUtils.writeSerializableToFile(context, "LITERALS", outModel.getLiterals());
                        SessionCache.setLiterals(outModel.getLiterals());
                    }
                } catch (Exception ex){}

            }
        }));
    }

    /**
     * Looks up the key prefixed with the device type, then with "as.", then as an Android string
     * resource, and finally returns the key itself. For example, "erro.generico" tries
     * "<deviceType>.erro.generico", then "as.erro.generico", then a string resource named
     * erro.generico.
     */
    public static String getLabel(Context context, String literal) {

        if (SessionCache.getLiterals() == null){
            initLiterals(context);
        }

        String auxValue;
        String key = "";
        String deviceTypeLiteral = SessionCache.getDeviceType() + "." + literal;

        Map<String,String> literals = SessionCache.getLiterals();

        if (literals != null && literals.containsKey(deviceTypeLiteral)) {
            key = deviceTypeLiteral;
            auxValue = literals.get(key);
            // Turns the two-character text backslash-n into a real line break, then replaces the
            // three br tag spellings with that two-character text.
            auxValue = auxValue.replace("\\n", "\n");
            auxValue = auxValue.replace("<br>", "\\n");
            auxValue = auxValue.replace("<br\\>", "\\n");
            auxValue = auxValue.replace("<br \\>", "\\n");
            return auxValue;
        } else {
            String asLiteral = "as." + literal;
            if (literals != null && literals.containsKey(asLiteral)){
                key = asLiteral;
                auxValue = literals.get(key);
                auxValue = auxValue.replace("\\n", "\n");
                auxValue = auxValue.replace("<br>", "\\n");
                auxValue = auxValue.replace("<br\\>", "\\n");
                auxValue = auxValue.replace("<br \\>", "\\n");
                return auxValue;
            } else {
                auxValue = getStringResourceByName(context, literal);
                if (auxValue != null) {
                    return auxValue;
                }
                return literal;
            }
        }
    }

    public static String getStringResourceByName(Context context, String aString) {
        String packageName = context.getPackageName();
        // getIdentifier returns 0 when no string resource has this name, which is mapped to null
        // so getLabel can fall back to the key.
        int resId = context.getResources().getIdentifier(aString, "string", packageName);

        if (resId == 0){
            return null;
        } else {
            return context.getString(resId);
        }
    }

    public static void initLiterals(Context context){
        Map<String, String> loadedLiterals = (Map<String, String>)GeneralUtils.readSerializableFromFile(context, "LITERALS");
        // A missing or empty saved file falls back to the asset copy; if the asset can't be
        // opened, the map stays as read, possibly null.
        if (loadedLiterals == null || loadedLiterals.size() == 0) {
            try {
                InputStream in = context.getAssets().open("literals/LITERALS");
                loadedLiterals = (HashMap<String, String>) GeneralUtils.readSerializableFromFile(in);
            } catch (IOException ex){}
        }
        SessionCache.setLiterals(loadedLiterals);
    }

    public static boolean literalExists(String literal, Context context){

        if (SessionCache.getLiterals() == null){
            initLiterals(context);
        }

        // Only the device-type key is checked, so this can return false for a key that getLabel
        // still resolves through "as." or a string resource.
        String deviceTypeLiteral = SessionCache.getDeviceType() + "." + literal;

        Map<String, String> literals = SessionCache.getLiterals();

        return (literals != null && literals.containsKey(deviceTypeLiteral));
    }
}
