package pt.cgd.caixadirecta.logic.Utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers for HTTP headers, streams and org.json access. The parseJson readers never throw
 * on a missing or mistyped field; they return a fixed default instead.
 */
public class Utils {

    private final static boolean DEFAULT_JSON_BOOLEAN = false;

    private final static double DEFAULT_JSON_DOUBLE = .0D;

    private final static int DEFAULT_JSON_INT = 0;

    private final static long DEFAULT_JSON_LONG = 0L;

    private final static String DEFAULT_JSON_STRING = "";

    /**
     * Array and object readers default to null, unlike the scalar readers, so their callers must
     * null-check the result.
     */
    private final static JSONArray DEFAULT_JSON_ARRAY = null;

    private final static JSONObject DEFAULT_JSON_OBJECT = null;

    /**
     * Retorna um map a partir de um array de objectos org.apache.http.Header
     * 
     * @param headers
     *            Array de org.apache.http.Header
     */
    public static Map<String, List<String>> getHeadersMap(
            org.apache.http.Header[] headers) {
        // Hashtable rejects null keys, so a header with a null name throws NullPointerException.
        // Repeated header names collect their values in arrival order.
        Map<String, List<String>> map = new Hashtable<String, List<String>>();

        for (org.apache.http.Header header : headers) {
            if (map.get(header.getName()) != null) {
                map.get(header.getName()).add(header.getValue());
            } else {
                List<String> values = new ArrayList<String>();
                values.add(header.getValue());
                map.put(header.getName(), values);
            }
        }

        return map;
    }

    /**
     * Obtem uma string a partir de uma inputstream
     * 
     * @param in_s
     *            Input Stream
     * @return String
     * @throws Exception
     */
    public static String getInputStreamToString(InputStream in_s)
            throws Exception {
        // Reads to the end of the stream but does not close it; the caller owns in_s. A null
        // stream returns null rather than an empty string.
        ByteArrayOutputStream baos = null;
        if (in_s != null) {
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = in_s.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            // Decodes with the platform default charset.
            return new String(baos.toByteArray());
        }
        return null;
    }

    /**
     * Verifica se os serviços do Google estão instalados
     * 
     * @param context
     * @return boolean
     */
    public static boolean isGoogleServicesRunning(Context context) {
        // Only checks that the package is installed; it says nothing about whether it is enabled
        // or running.
        boolean isRunning = false;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> list = pm.getInstalledPackages(0);
        for (PackageInfo pi : list) {
            if (pi.packageName.equals("com.google.android.gsf")) {
                isRunning = true;
                break;
            }
        }

        return isRunning;
    }

    /**
     * Faz o parse a um JSONObject para um JSONArray.
     * 
     * @param jsonObj
     *            Objecto
     * @param name
     *            Nome do campo
     * @return JSONArray
     */
    public static JSONArray parseJsonArray(JSONObject jsonObj, String name) {
        JSONArray v;
        try {
            v = jsonObj.getJSONArray(name);
        } catch (JSONException e) {
            v = DEFAULT_JSON_ARRAY;
        }
        return v;
    }

    /**
     * Faz o parse a um JSONObject para um boolean.
     * 
     * @param jsonObj
     *            Objecto
     * @param name
     *            Nome do campo
     * @return boolean
     */
    public static boolean parseJsonBoolean(JSONObject jsonObj, String name) {
        boolean v = DEFAULT_JSON_BOOLEAN;
        try {
            v = jsonObj.getBoolean(name);
        } catch (JSONException e) {
        }
        return v;
    }

    /**
     * Faz o parse a um JSONObject para um Date.<br>
     * Se o campo surgir a null, vazio "" ou não existir, este metodo
     * retornara' null.
     * 
     * @param jsonObj
     *            Objecto
     * @param name
     *            Nome do campo
     * @param df
     *            Formato
     * @return Date
     * @throws ParseException
     */
    public static Date parseJsonDate(JSONObject jsonObj, String name,
            SimpleDateFormat df) throws ParseException {
        // parseJsonString turns missing fields and the text null into the empty string, which
        // becomes a null date here. Text that df cannot parse throws ParseException.
        String s = parseJsonString(jsonObj, name);
        return s != null && !s.equals("") ? df.parse(s) : null;
    }

    /**
     * Faz o parse a um JSONObject para um double.
     * 
     * @param jsonObj
     *            Objecto
     * @param name
     *            Nome do campo
     * @return double
     */
    public static double parseJsonDouble(JSONObject jsonObj, String name) {
        double v = DEFAULT_JSON_DOUBLE;
        try {
            v = jsonObj.getDouble(name);
        } catch (JSONException e) {
        }
        return v;
    }

    /**
     * Faz o parse a um JSONObject para um int.
     * 
     * @param jsonObj
     *            Objecto
     * @param name
     *            Nome do campo
     * @return int
     */
    public static int parseJsonInt(JSONObject jsonObj, String name) {
        // A missing or non-numeric field yields 0, which callers cannot tell apart from a real 0.
        int v = DEFAULT_JSON_INT;
        try {
            v = jsonObj.getInt(name);
        } catch (JSONException e) {
        }
        return v;
    }

    /**
     * Faz o parse a um JSONObject para um long.
     * 
     * @param jsonObj
     *            Objecto
     * @param name
     *            Nome do campo
     * @return long
     */
    public static long parseJsonLong(JSONObject jsonObj, String name) {
        long v = DEFAULT_JSON_LONG;
        try {
            v = jsonObj.getLong(name);
        } catch (JSONException e) {
        }
        return v;
    }

    /**
     * Faz o parse a um JSONObject para um JSONObject.
     * 
     * @param jsonObj
     *            Objecto
     * @param name
     *            Nome do campo
     * @return JSONObject
     */
    public static JSONObject parseJsonObject(JSONObject jsonObj, String name) {
        JSONObject v;
        try {
            v = jsonObj.getJSONObject(name);
        } catch (JSONException e) {
            v = DEFAULT_JSON_OBJECT;
        }
        return v;
    }

    /**
     * Faz o parse a um JSONObject para um String.
     * 
     * @param jsonObj
     *            Objecto
     * @param name
     *            Nome do campo
     * @return String
     */
    public static String parseJsonString(JSONObject jsonObj, String name) {
        // getString coerces non-string values, and a JSON null comes back as the text null; that
        // text, in any letter case, is returned as the empty string.
        String v = DEFAULT_JSON_STRING;
        try {
            v = jsonObj.getString(name) != null
                    && !jsonObj.getString(name).equalsIgnoreCase("null") ? jsonObj
                    .getString(name) : DEFAULT_JSON_STRING;
        } catch (JSONException e) {
        }
        return v;
    }

    /**
     * Faz parse de uma lista para um objecto JSONArray
     * 
     * @param l
     *            Lista
     * @return JSONArray
     */
    public static JSONArray parseListToJSONArray(List<?> l) {
        // A null list throws NullPointerException; elements are added as given, without
        // conversion.
        JSONArray jsonArray = new JSONArray();

        for (Object o : l)
            jsonArray.put(o);

        return jsonArray;
    }

    /**
     * Coloca um Boolean num objecto JSONObject
     * 
     * @param jsonObj
     *            Objecto
     * @param name
     *            Nome do Campo
     * @param v
     *            Valor
     * @throws JSONException
     */
    public static void putToJsonObject(JSONObject jsonObj, String name,
            Boolean v) throws JSONException {
        // A null value is skipped, so the key stays absent or keeps any earlier value instead of
        // being removed.
        if (v != null)
            jsonObj.put(name, v);
    }

    /**
     * Coloca um JSONArray num objecto JSONObject
     * 
     * @param jsonObj
     *            Objecto
     * @param name
     *            Nome do Campo
     * @param v
     *            Valor
     * @throws JSONException
     */
    public static void putToJsonObject(JSONObject jsonObj, String name,
            JSONArray v) throws JSONException {
        if (v != null)
            jsonObj.put(name, v);
    }

    /**
     * Coloca um Long num objecto JSONObject
     * 
     * @param jsonObj
     *            Objecto
     * @param name
     *            Nome do Campo
     * @param v
     *            Valor
     * @throws JSONException
     */
    public static void putToJsonObject(JSONObject jsonObj, String name, Long v)
            throws JSONException {
        if (v != null)
            jsonObj.put(name, v);
    }

    /**
     * Coloca um String num objecto JSONObject
     * 
     * @param jsonObj
     *            Objecto
     * @param name
     *            Nome do Campo
     * @param v
     *            Valor
     * @throws JSONException
     */
    public static void putToJsonObject(JSONObject jsonObj, String name,
            String v) throws JSONException {
        if (v != null)
            jsonObj.put(name, v);

    }

    /**
     * Copies in into file and then closes in. Every exception is swallowed, so callers get no
     * signal that the copy failed.
     */
    public static void writeStreamToFile(InputStream in, File file) {
        OutputStream output = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileOutputStream truncates, so any existing file content is replaced, not appended.
            output = new BufferedOutputStream(
                    new FileOutputStream(file));

            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];

            int len = 0;
            while ((len = in.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            output.close();
            in.close();

        } catch (Exception ignored) {
        } finally {
            closeQuietly(output);
            closeQuietly(in);
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }

}
