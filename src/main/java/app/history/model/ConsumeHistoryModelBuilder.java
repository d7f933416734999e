/*
 * Chained setters for a consumption row's id numbers, title, amount and time strings.
 */
package app.history.model;

public interface ConsumeHistoryModelBuilder {

    ConsumeHistoryModelBuilder ids(Number... numbers);

    ConsumeHistoryModelBuilder setMoneyStr(String str);

    ConsumeHistoryModelBuilder setLogTime(String str);

    ConsumeHistoryModelBuilder setTitleStr(String str);
}
