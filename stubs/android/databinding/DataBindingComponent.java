// Stands in for the data-binding runtime library (com.android.databinding:library), which is not
// served. The processor would generate this interface with getters for instance binding adapters;
// the app has none, so it stays empty.
package android.databinding;

public interface DataBindingComponent {
}
