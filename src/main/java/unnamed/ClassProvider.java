/*
 * Declaration container that can also hand back the Java Class it stands for.
 */
package unnamed;

public interface ClassProvider extends DeclarationContainer {

    Class getJavaClass();
}
