/*
 * Chained setters for a charge history row's id numbers and its four strings, ending with addTo.
 */
package app.history.model;

public interface ChargeHistoryModelBuilder {

    ChargeHistoryModelBuilder ids(Number... numbers);

    ChargeHistoryModelBuilder setMoneyStr(String str);

    ChargeHistoryModelBuilder setLogTime(String str);

    ChargeHistoryModelBuilder setTitleStr(String str);

    ChargeHistoryModelBuilder setType(String str);

    void addTo(com.airbnb.epoxy.EpoxyController controller);
}
