/*
 * Abstract form field base that holds a mutable ViewState, null until assigned.
 */
package unnamed;

public abstract class BaseSessionView extends FormFieldBase {

    public ViewState session = null;
}
