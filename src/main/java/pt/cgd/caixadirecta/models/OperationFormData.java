package pt.cgd.caixadirecta.models;

/**
 * 
 * Marker interface for persistent values
 *  between pipeline operations,
 *  that will define the operation logic
 *  
 * 
 *
 */
public interface OperationFormData {

}
