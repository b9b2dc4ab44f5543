/*
 * Plain non-Parcelable holder for a period option's key, date number, monthly interest and fee.
 */
package com.b2c1919.app.model.entity.order;

public class WhiteBarPeriods {
  public int period;
  public String key;
  public long dateNumber;
  /**
   * 月利息
   */
  public double interest;
  /**
   * 月手续费
   */
  public double poundage;
}
