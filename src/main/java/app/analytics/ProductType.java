/*
 * Plain two-constant enum, Coin and Vip, holding no extra data.
 */
package app.analytics;

public enum ProductType {

  Coin,
  Vip
}
