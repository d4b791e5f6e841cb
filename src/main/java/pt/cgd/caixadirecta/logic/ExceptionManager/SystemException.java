package pt.cgd.caixadirecta.logic.ExceptionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is a base for any custom defined exception
 *
 */
public class SystemException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Extra key/value detail read by ExceptionHandler under keys such as "result", "message" and
     * "Posicao_1".
     */
    protected Map<String, Object> mData = new HashMap<String, Object>();

    /**
     * Enumeration with all the kind of errors that can be wrapped by this class
     *
     */
    public enum Errors {
        /**
         * ExceptionHandler compares string literals, not these constants, so renaming a constant
         * here does not change how errors are mapped.
         */
        VersaoNaoSuportada, SessaoExpirada, IdSessaoNulo, CanalNaoAtivo,MudarPin, Generico, CartaoMatriz,Nif,SmsToken, dup,ProxyAuthentication, Other
    }

    /**
     * Adding a key that is already present replaces its earlier value.
     */
    public void addDataEntry(String key, Object data) {
        mData.put(key, data);
    }

    public Object getDataEntry(String key) {
        return mData.get(key);
    }

}
