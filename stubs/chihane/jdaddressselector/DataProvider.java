// Stand-in for JDAddressSelector (chihane.jdaddressselector, a modified generic fork), which no registry serves:
// hands the selector the places of the level it is showing.
package chihane.jdaddressselector;

import java.util.List;

public interface DataProvider {

    void provideData(int currentDeep, int preId, DataReceiver receiver);

    interface DataReceiver {
        void send(List<ISelectAble> data);
    }
}
