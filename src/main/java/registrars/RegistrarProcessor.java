package registrars;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/**
 * Collects the components that one registrar offers.
 */
public interface RegistrarProcessor {
    List collectComponents(ComponentRegistrar registrar);
}
