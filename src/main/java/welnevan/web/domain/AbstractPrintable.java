package welnevan.web.domain;

import welnevan.utils.GsonUtils;

/**
 * Prints the object as JSON.
 */
public abstract class AbstractPrintable {

    @Override
    public String toString() {
        return GsonUtils.toJson(this);
    }
}
