/*
 * Subclass that passes its constructor argument unchanged to the superclass and adds nothing.
 */
package unnamed;

public class ObjectHolder extends BaiduRequester {
    public ObjectHolder(Object object) {
        super(object);
    }
}
