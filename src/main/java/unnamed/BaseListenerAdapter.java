/*
 * Abstract subclass of AppUtils3 that adds no fields or methods.
 */
package unnamed;

public abstract class BaseListenerAdapter extends AppUtils3 {

}
