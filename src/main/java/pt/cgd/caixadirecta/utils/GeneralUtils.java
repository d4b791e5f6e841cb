/*
 * Static helpers shared across the app's screens: Portuguese-worded date formatting and parsing,
 * checks on number, e-mail and phone strings, image download, Java-serialized cache files, and
 * handling of generic server responses. handleResponse and handleCommands read a response's
 * command and message. They then return the model, show a blocking AlertaPopup through
 * showErrorMessageBlocking, or send the user to logout or home through PrivateHomeActivity. Error
 * dialogs also report an event, and optionally an exception, to Google Analytics through
 * EasyTracker. The class keeps no state beyond one date pattern.
 */
package pt.cgd.caixadirecta.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Log;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.StandardExceptionParser;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import pt.cgd.caixadirecta.CGDApplication;
import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.interfaces.OnDialogFinished;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvoke;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.popups.AlertaPopup;

public class GeneralUtils
{

    //###################################################
    //# ATTRIBUTES
    //###################################################
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";


    //###################################################
    //# METHODS
    //###################################################

    public static List<Calendar> dateToCalendarList(List<Date> dateList)
    {
        // Builds one Calendar per Date in input order, each in the device's default time zone and
        // locale; an empty list gives an empty list.
        List<Calendar> calendarList = new ArrayList<Calendar>();
        for (Date d : dateList)
        {
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            calendarList.add(c);
        }
        return calendarList;
    }

    public static String dateToString(Date date)
    {
        // A new formatter per call means no SimpleDateFormat instance is shared between threads,
        // and Locale.ENGLISH keeps the digits ASCII whatever the device locale.
        SimpleDateFormat df = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.ENGLISH);

        return df.format(date);
    }


    /**
     * Downloads the whole image through getHttpConnection and decodes it with
     * Drawable.createFromStream; an IOException, MalformedURLException included, is logged and the
     * method returns null.
     */
    public static Drawable drawableFromUrl(String url)
    {

        Drawable d = null;

        try
        {
            d = Drawable.createFromStream(getHttpConnection(url), "src");
        }
        catch (MalformedURLException e)
        {
            Log.e(e);

        }
        catch (IOException e)
        {
            Log.e(e);
        }

        return d;

    }


    public static String getDateString(Calendar c)
    {
        String ret;

        // Produces "<day> de <month> de <year>" with the month name lower-cased and the day not
        // zero-padded; getMonthName takes Calendar's 0-based month as it stands.
        ret = c.get(Calendar.DAY_OF_MONTH) + " de " + GeneralUtils.getMonthName(c.get(Calendar.MONTH)).toLowerCase() + " de " + c.get(Calendar.YEAR);
        return ret;
    }

    public static String getDateString(Date c)
    {
        String ret;
        // Wraps the Date in a default-time-zone Calendar, so the day shown is the local calendar
        // day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(c);
        ret = getDateString(calendar);
        return ret;
    }

    public static String getDateStringMesAno(Calendar c){
        String ret;
        // Same wording as getDateString without the day, giving "<month> de <year>".
        ret = getMonthName(c.get(Calendar.MONTH)).toLowerCase() + " de " + c.get(Calendar.YEAR);
        return ret;
    }


    /**
     * Truncates to local midnight of the same day. Clearing HOUR and setting AM_PM to 0 makes the
     * 12-hour field pair mean hour 0, so 15:42:10.500 becomes 00:00:00.000.
     */
    public static Calendar getDefaultCalendarDate(Date d){
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.HOUR, 0);
        c.set(Calendar.AM_PM, 0);
        return c;
    }

    /**
     * Runs RestInvoke's image request synchronously and wraps the whole response body in an
     * in-memory stream. Any exception is logged and yields null rather than propagating to the
     * caller.
     */
    private static InputStream getHttpConnection(String urlString)
            throws IOException
    {
        InputStream in = null;

        RestInvoke r = new RestInvoke();
        r.setUrlRequest(urlString);


        try
        {
            r.HttpRequestImages();

            in = new ByteArrayInputStream(r.getContentResponse());

        }
        catch (Exception e)
        {
            android.util.Log.d("GeneralUtils", "method getHttpConnection", e);
        }

        return in;
    }

    public static String getMonthName(int month)
    {
        String monthName = null;
        // Cases follow Calendar.MONTH's 0-based numbering, where 0 is January; any other value
        // leaves monthName null.
        switch (month)
        {
            case 0:
                monthName = "Janeiro";
                break;

            case 1:
                monthName = "Fevereiro";
                break;

            case 2:
                monthName = "Março";
                break;

            case 3:
                monthName = "Abril";
                break;
            case 4:
                monthName = "Maio";
                break;
            case 5:
                monthName = "Junho";
                break;
            case 6:
                monthName = "Julho";
                break;
            case 7:
                monthName = "Agosto";
                break;
            case 8:
                monthName = "Setembro";
                break;
            case 9:
                monthName = "Outubro";
                break;
            case 10:
                monthName = "Novembro";
                break;
            case 11:
                monthName = "Dezembro";
                break;

        }

        return monthName;
    }

    /**
     * Collects only the values, in list order; keys are dropped.
     */
    public static List<String> getValuesList(List<GenericKeyValueItem> items)
    {
        List<String> genKeys = new ArrayList<String>();

        for (GenericKeyValueItem item : items)
        {
            genKeys.add(item.getItemValue());
        }
        return genKeys;
    }


    /**
     * Works like handleResponse, but it returns the whole response object rather than its out
     * result and does not treat a non-empty message as an error. For OperationNotPermitted it
     * shows the blocking dialog and goes home. Logout, VersionNotSuported and
     * OperationNotPermitted all return null.
     */
    public static Object handleCommands(GenericServerResponse result, Context context)
    {
        Object modelOut = null;
        String errorMessage = null;

        if (result != null)
        {
            GenericServerResponse.Commands command = result.getCommand();
            String message = result.getMessageResult();

            if (command.equals(GenericServerResponse.Commands.Logout))
            {
                if (context instanceof PrivateHomeActivity)
                {
                    ((PrivateHomeActivity) context).showErrorMessageAndLogout(message);
                }
            }
            else if (command.equals(GenericServerResponse.Commands.VersionNotSuported))
            {
                android.util.Log.d("GeneralUtils", "Method handleCommands ---> if with empty body");
            }
            else if (command.equals(GenericServerResponse.Commands.OperationNotPermitted))
            {
                // The message is passed as a label key: showErrorMessageBlockingAndGoGome looks it
                // up with Literals.getLabel before displaying it.
                GeneralUtils.showErrorMessageBlockingAndGoGome(context, message);
            }
            else
            {
                modelOut = result;
            }
        }
        else
        {
            // A null response becomes the generic error label. It is shown below only when context
            // is a PrivateHomeActivity; otherwise the caller sees just the null return.
            errorMessage = Literals.getLabel(context, "erro.generico");
        }

        if (errorMessage != null && context instanceof PrivateHomeActivity)
        {
            GeneralUtils.showErrorMessageBlocking(context, errorMessage, null);
        }

        return modelOut;
    }


    /**
     * Returns the model
     */
    public static Object handleResponse(GenericServerResponse result, Context context)
    {
        // Delegates with no dialog listener and overrideLogout false.
        return handleResponse(result, null, context);
    }

    public static Object handleResponse(GenericServerResponse result, OnDialogFinished listener, Context context)
    {
        return handleResponse(result, listener, context, false);
    }

    /**
     * Returns result.getOutResult() only when the command is none of the three special ones and
     * the message is empty; a non-empty message is shown as an error dialog instead and null is
     * returned. overrideLogout lets a caller receive a Logout response without the screen logging
     * out, though the method still returns null in that case.
     */
    public static Object handleResponse(GenericServerResponse result, OnDialogFinished listener, Context context, boolean overrideLogout)
    {
        Object modelOut = null;
        String errorMessage = null;

        if (result != null)
        {
            GenericServerResponse.Commands command = result.getCommand();
            String message = result.getMessageResult();


            if (command.equals(GenericServerResponse.Commands.Logout))
            {
                if (!overrideLogout && context instanceof PrivateHomeActivity)
                {
                    ((PrivateHomeActivity) context).showErrorMessageAndLogout(message);
                }
            }
            else if (command.equals(GenericServerResponse.Commands.VersionNotSuported))
            {
                android.util.Log.d("GeneralUtils", "Method handleResponse ---> if with empty body");
            }
            else if (command.equals(GenericServerResponse.Commands.OperationNotPermitted))
            {
                // No message and no model
            }
            else
            {
                // A non-empty message marks failure, so the out result is read only when the
                // message is the empty string.
                if (!message.equals(""))
                {
                    errorMessage = message;
                }
                else
                {
                    modelOut = result.getOutResult();
                }
            }


        }
        else
        {
            errorMessage = Literals.getLabel(context, "erro.generico");
        }

        // The dialog needs a PrivateHomeActivity context; from any other context the error is
        // silent. The listener runs when the user confirms the dialog.
        if (errorMessage != null && context instanceof PrivateHomeActivity)
        {
            GeneralUtils.showErrorMessageBlocking(context, errorMessage, listener);
        }

        return modelOut;
    }

    /**
     * Checks the operation with SessionCache.isOperacaoValida. When it is refused, shows the
     * operations-not-available message, which returns to home on confirmation, and reports false.
     */
    public static boolean isAllowedOperation(Context ctx, OperationType op)
    {
        boolean ok;
        if (!SessionCache.isOperacaoValida(op))
        {

            showErrorMessageBlockingAndGoGome(ctx, "generalMessages.bundle.operationsNotAvailable");
            ok = false;
        }
        else
        {
            ok = true;
        }

        return ok;
    }

    public static boolean isEmailValid(String email)
    {
        return email.matches("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
    }

    public static boolean isNumber(String strNum)
    {
        boolean ok;
        try
        {
            // Parses the whole string as a long: an optional sign and digits only. So "-12" is
            // true, while "1.5", "" and values past the long range are false; Long.parseLong(null)
            // also throws NumberFormatException, giving false.
            Long.parseLong(strNum);
            ok = true;
        }
        catch (NumberFormatException nfe)
        {
            ok = false;
        }

        return ok;
    }

    /**
     * Keeps only ASCII digits and parses them, dropping signs, separators and decimal points:
     * "1.234,56 €" becomes 123456.0 and "-5" becomes 5.0. A string with no digits, or null, ends
     * in the catch and returns 0.
     */
    public static double stripCharsFromNumber(String strNumber)
    {
        double n=0;
        try
        {
            String validCharacters = "1234567890";
            char[] chars = strNumber.toCharArray();
            StringBuffer stringBuffer = new StringBuffer();

            for(char x : chars){
                if (validCharacters.indexOf(x) >= 0){
                    stringBuffer.append(x);
                }
            }

            n = Double.parseDouble(stringBuffer.toString());
        }
        catch(Exception e){

        }

        return n;
    }

    public static boolean isNumberDouble(String strNum)
    {
        boolean ok;
        try
        {
            // Accepts any form Double.parseDouble takes, including exponents such as "1e3", a
            // leading sign, and "NaN" or "Infinity".
            Double.parseDouble(strNum);
            ok = true;
        }
        catch (NumberFormatException nfe)
        {
            ok = false;
        }

        return ok;
    }

    public static HashMap<String, String> objectToHashMap(List<GenericKeyValueItem> voList)
    {
        // On duplicate keys the later item's value overwrites the earlier one.
        HashMap<String, String> dic = new HashMap<String, String>();

        for (GenericKeyValueItem item : voList)
        {
            dic.put(item.getItemKey(), item.getItemValue());
        }

        return dic;
    }


    //###################################################
    //### Cache
    //###################################################

    public static Object readSerializableFromFile(Context context, String filename)
    {
        // Opens a file in the app's private files directory. A missing file returns null without
        // logging, and any read or deserialization failure in the stream overload also gives null.
        Object obj = null;
        InputStream in;
        try
        {
            in = context.openFileInput(filename);
            obj = readSerializableFromFile(in);
        }
        catch (FileNotFoundException e)
        {

        }

        return obj;
    }

    /**
     * Reads one Java-serialized object; any failure, ClassNotFoundException or
     * InvalidClassException included, is logged and returns null. The stream is closed in every
     * case, so the caller must not reuse it.
     */
    public static Object readSerializableFromFile(InputStream fos)
    {
        Object obj;
        try
        {
            ObjectInputStream ois = new ObjectInputStream(fos);
            obj = ois.readObject();
            ois.close();
        }
        catch (Exception e)
        {
            android.util.Log.d("GeneralUtils", "method readSerializableFromFile", e);
            obj = null;
        }
        finally
        {
            closeQuietly(fos);
        }

        return obj;
    }

    public static void sendExceptionToGoogleAnalytics(Context ctx, Exception exception)
    {
        // Sends a non-fatal exception hit whose description StandardExceptionParser builds from
        // the current thread's name and the exception.
        EasyTracker eT = EasyTracker.getInstance(ctx);
        eT.send(MapBuilder.createException(
                        new StandardExceptionParser(ctx, null) // Context and optional collection of package names
                                // to be used in reporting the exception.

                                .getDescription(Thread.currentThread().getName(), // The name of the thread on which the exception occurred.
                                        exception), // The exception.
                        false) // False means it's not fatal.
                        .build()
        );
    }

    public static void showErrorMessageBlocking(Context context, String message, OnDialogFinished listener)
    {
        // Context-first overload that has no exception to report.
        showErrorMessageBlocking(null, message, listener, context);
    }

    public static void showErrorMessageBlocking(Exception e, String message, final OnDialogFinished listener, Context context)
    {
        // Shows the popup titled with the "erro" label, logs an analytics event with the message
        // as its action, then reports e if given. The listener runs only when the positive button
        // is pressed, so work that must follow the error belongs in the listener.
        AlertaPopup alertaPopup = new AlertaPopup(context);
        alertaPopup.setMessage(message);
        alertaPopup.setTitle(Literals.getLabel(context, "erro"));
        alertaPopup.setPositiveButton(new AlertaPopup.OnPositiveClick()
        {

            @Override
            public void OnPositiveClick()
            {
                if (listener != null)
                {
                    listener.OnDialogFinished();
                }
            }
        });
        alertaPopup.show();

        EasyTracker eT = EasyTracker.getInstance(context);
        if (eT != null)
        {
            eT.send(MapBuilder.createEvent("showErrorMessageBlocking", message, // Event action (required)
                    null, // Event label
                    null) // Event value
                    .build());
        }

        if (e != null)
        {
            GeneralUtils.sendExceptionToGoogleAnalytics(context, e);
        }

    }


    public static void showErrorMessageBlockingAndGoGome(final Context ctx, String errorMessageLiteral)
    {

        // Looks up errorMessageLiteral as a label key and shows it. On confirmation ctx is cast to
        // PrivateHomeActivity and goToHome runs, so ctx must be that activity or the click throws
        // ClassCastException. This logs a second analytics event besides the one from
        // showErrorMessageBlocking.
        String errorMessage = Literals.getLabel(ctx, errorMessageLiteral);

        GeneralUtils.showErrorMessageBlocking(ctx, errorMessage, new OnDialogFinished()
        {
            @Override
            public void OnDialogFinished()
            {
                ((PrivateHomeActivity) ctx).goToHome();
            }
        }
        );

        EasyTracker eT = EasyTracker.getInstance(ctx);

        if (eT != null)
        {
            eT.send(MapBuilder.createEvent("showErrorMessageBlockingAndGoGome", errorMessage, // Event action (required)
                    null, // Event label
                    null) // Event value
                    .build());
        }
    }

    public static void showSuccessMessageBlocking(String message, final OnDialogFinished listener, Context context)
    {
        // Same popup flow as the error variant, but with no title set and no analytics event.
        AlertaPopup alertaPopup = new AlertaPopup(context);
        alertaPopup.setMessage(message);

        alertaPopup.setPositiveButton(new AlertaPopup.OnPositiveClick()
        {

            @Override
            public void OnPositiveClick()
            {
                if (listener != null)
                {
                    listener.OnDialogFinished();
                }
            }
        });
        alertaPopup.show();
    }

    public static Date stringToDate(String s)
    {
        // A string that does not match DATE_TIME_FORMAT has its stack trace printed and null is
        // returned. SimpleDateFormat is lenient by default, so out-of-range fields roll over
        // instead of failing.
        SimpleDateFormat df = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.ENGLISH);
        Date data = null;
        try
        {
            data = df.parse(s);
        }
        catch (ParseException e)
        {

            e.printStackTrace();
        }

        return data;
    }

    public static String stringFullDateToOnlyDateString(String full)
    {

        // Parses with SessionCache's full-date converter and reformats with its date-only service
        // format; both formats are defined there.
        Date lastOperation = SessionCache.convertStringToDate(full);
        SimpleDateFormat df = SessionCache.getServiceDateFormatOnly();
        return df.format(lastOperation);
    }

    public static boolean validatePhone(String s)
    {
        boolean result;

        // Digits only, so an empty string, spaces or a leading "+" fail. A string starting with 9,
        // 2 or 3 must have exactly 9 digits, one starting with "00" passes at any length, and any
        // other needs 9 to 15 digits. So a 9-digit string starting with 2 passes, an 8-digit one
        // fails, and a 10-digit one starting with 1 passes.
        if (!s.matches("[0-9]+"))
        {
            result = false;
        }
        else if (s.startsWith("9") || s.startsWith("2") || s.startsWith("3"))
        {
            result = s.length() == 9;
        }
        else if (s.startsWith("00"))
        {
            result = true;
        }
        else
        {
            result = s.length() >= 9 && s.length() <= 15;
        }

        return result;
    }

    /**
     * Writes one Java-serialized object into the app's private storage, where
     * readSerializableFromFile(Context, String) reads it back. Exceptions are swallowed, so
     * callers cannot tell whether the write succeeded.
     */
    static public void writeSerializableToFile(Context context, final String filename,
                                               Object serializabledata)
    {
        FileOutputStream fos = null;
        try
        {
            // Because the old file is deleted first, a write that fails afterwards leaves no file
            // rather than the previous content.
            context.deleteFile(filename);

            fos = context.openFileOutput(filename, Context.MODE_PRIVATE);

            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(serializabledata);
            os.close();
        }
        catch (Exception e)
        {
        }
        finally
        {
            closeQuietly(fos);
        }


    }

    /**
     * Writes the object to CGDApplication.CacheDir/caixadirecta/Literais/filename, creating the
     * folders if needed and replacing any existing file; as in writeSerializableToFile, every
     * exception is swallowed.
     */
    static public void writeSerializableToFileTemp(Context context, String filename,
                                                   Object serializabledata)
    {
        FileOutputStream fos = null;
        try
        {
            File folderBase = new File(CGDApplication.CacheDir, "caixadirecta");
            File folder = new File(folderBase, "Literais");
            if (!folder.exists())
            {
                folder.mkdirs();
            }


            File cardFile = new File(folder, filename);

            if (cardFile.exists())
            {
                cardFile.delete();
            }

            cardFile.createNewFile();

            fos = new FileOutputStream(cardFile);

            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(serializabledata);
            os.close();
        }
        catch (Exception e)
        {
        }
        finally
        {
            closeQuietly(fos);
        }


    }

    /**
     * Closes c if it is non-null and ignores an IOException; called from finally blocks so a close
     * failure cannot change the method's outcome.
     */
    private static void closeQuietly(Closeable c)
    {
        if (c != null)
        {
            try
            {
                c.close();
            }
            catch (IOException e)
            {
            }
        }
    }
}
