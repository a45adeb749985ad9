// Stand-in for the data binding runtime's androidx.databinding.DataBindingComponent (the runtime is not served):
// the app names no binding adapters, so the component carries none.
package androidx.databinding;

public interface DataBindingComponent {
}
