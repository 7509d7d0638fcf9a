// Stands in for the data-binding runtime library: the processor generates this class in the app
// from the modules that use data binding; here it names the app's mapper by hand.
package android.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.welretra.teacher.DataBinderMapperImpl());
    }
}
