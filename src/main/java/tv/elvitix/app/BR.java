/*
 * Integer ids 0 to 2 for bindable names, mirrored as strings in
 * DataBinderMapperImpl.InnerBrLookup.
 */
package tv.elvitix.app;

public class BR {
    public static final int _all = 0;

    public static final int item = 1;

    public static final int userDetails = 2;
}
