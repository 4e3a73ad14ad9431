// Stand-in for JDAddressSelector (chihane.jdaddressselector, a modified generic fork), which no registry serves:
// asks the app for the places under the given id ("" for the top level).
package chihane.jdaddressselector;

public interface OnDataRequestListener {
    void onDataRequest(String id);
}
