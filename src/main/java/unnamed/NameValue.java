/*
 * Mutable, serializable pair of two values of any types, with public fields.
 */
package unnamed;

import java.io.Serializable;

public final class NameValue<F, S> implements Serializable
{
    public F first;
    public S second;

    public NameValue(F first, S second){
        this.first = first;
        this.second = second;
    }
}
