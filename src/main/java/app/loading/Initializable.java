/*
 * Contract for objects that expose a parameterless initialize step.
 */
package app.loading;

public interface Initializable {
    void initialize();
}
