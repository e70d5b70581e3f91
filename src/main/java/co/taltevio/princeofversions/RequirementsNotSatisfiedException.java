/*
 * Unchecked exception that carries a copied string-to-string metadata map and reports it only
 * through toString.
 */
package co.taltevio.princeofversions;

import java.util.HashMap;
import java.util.Map;

/**
 * Thrown when requirements for performing an operation are not met.
 */
public class RequirementsNotSatisfiedException extends IllegalStateException {

    private final Map<String, String> metadata;

    RequirementsNotSatisfiedException(Map<String, String> metadata) {
        // Copying keeps later edits to the caller's map out of this exception; a null map throws
        // NullPointerException here.
        this.metadata = new HashMap<>(metadata);
    }

    @Override
    public String toString() {
        return "RequirementsNotSatisfiedException{" +
                "metadata=" + metadata +
                '}';
    }

}
