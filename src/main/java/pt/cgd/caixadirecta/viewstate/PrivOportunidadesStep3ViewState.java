/*
 * Declares an empty step-three state holder with no fields.
 */
package pt.cgd.caixadirecta.viewstate;

public class PrivOportunidadesStep3ViewState {
}
