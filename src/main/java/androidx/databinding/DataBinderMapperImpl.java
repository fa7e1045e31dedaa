/*
 * Registers the app's generated binding mapper in the merged mapper, in the constructor.
 */
package androidx.databinding;

/** The mapper DataBindingUtil instantiates: merges this app's mapper (and its dependencies). */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new tv.elvitix.app.DataBinderMapperImpl());
  }
}
