package pt.cgd.caixadirecta.logic.Settings;

public class AppSettingsUrl {

    // Public URL
    public static final String PROD_URL      = "https://app.homebank.example";

    // Controla qual o URL do servidor com o qual a app comunica
    public static int activeServerEnviroment = 2;

    public static String appVersion = "6.20";

    // When 'true' the public URL is always used, ignoring activeServerEnviroment
    public static boolean isReleaseBuild = true;

    public static boolean isSepaDevelopmentAllowed = true;

    // CQ
    public static boolean isServerEnvCQ(){
        // False for any release build, which always uses the public URL; otherwise reads
        // activeServerEnviroment.
        return  !isReleaseBuild &&
                (activeServerEnviroment == 2 ||
                activeServerEnviroment == 5);
    }
    // TI
    public static boolean isServerEnvPostosTI(){
        return  activeServerEnviroment == 1 ||
                activeServerEnviroment == 3 ||
                activeServerEnviroment == 4;
    }
    // PRD
    public static boolean isServerEnvPRD(){
        // True for any release build, otherwise only for an environment number outside 1 to 6.
        return  isReleaseBuild ||
                activeServerEnviroment != 1 &&
                activeServerEnviroment != 2 &&
                activeServerEnviroment != 3 &&
                activeServerEnviroment != 4 &&
                activeServerEnviroment != 5 &&
                activeServerEnviroment != 6;
    }

    public static String getUrlRestWebservice(){
        // Public URL unless a specific environment is selected below
        String url = PROD_URL;

        // Pick an environment-specific URL when this is not a release build
        if(!isReleaseBuild)
        {
            // Only numbers 1 to 3 have their own URL; any other value keeps PROD_URL.
            switch (activeServerEnviroment) {
                case 1:
                    url = "http://ti6-app.homebank.example";
                    break;
                case 2:
                    url = "https://app.homebank-cq.example";
                    break;
                case 3:
                    url = "http://10.55.36.16:8080";
                    break;
            }
        }

        // A run points the app at another server (e.g. the stand-in in stubs/) with -Dcaixadirecta.url
        return System.getProperty("caixadirecta.url", url);
    }
}
