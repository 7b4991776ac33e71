/*
 * Turns a round-trip fare matrix into per-date price series for the outbound and return legs, then
 * into a one-leg view for display. The matrix is indexed country[returnIndex][outboundIndex], and
 * negative entries count as unavailable. convertData or convertData0 clears the instance, reads
 * the date arrays, fills the go and back lists for the given RoundClickedType, and ends with
 * setMaxMinValue. copy then moves one leg into a new instance's dateList, priceList, grayList and
 * max/min fields. Every max and min uses -1 as its unset marker.
 */
package com.synerel.vstrip.model.entity;

import android.text.TextUtils;

import com.synerel.vstrip.constants.Constants.FlightsTag;
import com.synerel.vstrip.constants.Constants.RoundClickedType;
import com.synerel.vstrip.utils.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class FlightTicketModel implements Serializable{
	 /**
	  * One-leg view filled by copy; maxValue and minValue stay -1 when unset.
	  */
	 public ArrayList<String> dateList = new ArrayList<String>();
	 public ArrayList<Double> priceList = new ArrayList<Double>();
	 public String currentMonth = DateUtils.getCurrentYM();
	 public double maxValue = -1;
	 public double minValue = -1;
	 public ArrayList<Boolean> grayList = new ArrayList<>();
	 
	 /**
	  * Per-leg lists filled by the convert methods; each price list lines up index by index with
	  * its date list.
	  */
	 public ArrayList<String> goDateArraylist = new ArrayList<String>();
	 public ArrayList<Double> goPriceArraylist = new ArrayList<Double>();
	 /**
	  * Start at -1 so setMaxMinValue, which only raises the max, takes any price above -1.
	  */
	 public double goMaxValue = -1;
	 public double goMinValue = -1;

	 public ArrayList<String> backDateArraylist = new ArrayList<String>();
	 public ArrayList<Double> backPriceArraylist = new ArrayList<Double>();
	 public double backMaxValue = -1;
	 public double backMinValue = -1;

	 /**
	  * Filled only by convertData, in step with the price lists. True marks an entry whose pair
	  * with the chosen date of the other leg is negative; that entry's price is then the halved
	  * cheapest fare.
	  */
	 public ArrayList<Boolean> goGrayList = new ArrayList<>();
	 public ArrayList<Boolean> backGrayList = new ArrayList<>();
	 
	 
	 /**
	  * Restores the -1 markers as well as emptying the lists, which setMaxMinValue needs because
	  * it compares against the current max and min without resetting them.
	  */
	 public void clear() {
		if (dateList != null) {
			dateList.clear();
		}
		if (priceList != null) {
			priceList.clear();
		}
		maxValue = -1;
		minValue = -1;
		
		goDateArraylist.clear();
		goPriceArraylist.clear();
		backDateArraylist.clear();
		backPriceArraylist.clear();
		goMaxValue = -1; 
		goMinValue = -1;
		backMaxValue = -1;
		backMinValue = -1;
		goGrayList.clear();
		backGrayList.clear();
	}
	 
	 /**
	  * Needs country to have at least backSize rows, each with at least size columns. When the
	  * round type reads them, defaultGo must be below size and defaultBack below backSize.
	  */
	 public void convertData(double[][] country, String[] goDateArray,
				String[] backDateArray, RoundClickedType round, int defaultGo,
				int defaultBack) {
		 
		   clear();
		 // Stops at the first null or empty entry, so later dates are dropped and size counts only
		 // the leading run; e.g. {"a","b","","c"} gives size 2.
		 for (String str: goDateArray) {
			 if (TextUtils.isEmpty(str)) {
				 break;
			 } else {
				   goDateArraylist.add(str);
			 }
		 }
		 int size = goDateArraylist.size();
		 
		 for (String str: backDateArray) {
			 if (TextUtils.isEmpty(str)) {
				 break;
			 } else {
				 backDateArraylist.add(str);
			 }
		 }
		 int  backSize=  backDateArraylist.size();

		 
			switch (round) {
			// TYPE_1 uses no chosen date: each leg's price is half the cheapest non-negative fare
			// in its column or row.
			case TYPE_1:
				for (int i = 0; i < size; i++) {
					double minValue = -1;
					boolean isFirst = true;
					for (int j = 0; j < backSize; j++) {
						// Column i holds every fare that starts on outbound date i, one per return
						// date j.
						double value = country[j][i];

						if (value < 0) {
							continue;
						}
						if (isFirst) {
							isFirst = false;
							minValue = value;
						} else {
							if (value < minValue) {
								minValue = value;
							}
						}
					}
					// Halved so each leg carries half of the round-trip fare; e.g. a column of -1,
					// 300, 240 gives 240 / 2 = 120. A column with no non-negative fare keeps
					// minValue -1 and stores -0.5.
					goPriceArraylist.add(minValue / 2);
					goGrayList.add(false);

				}

				for (int i = 0; i < backSize; i++) {
					double minValue = -1;
					boolean isFirst = true;
					for (int j = 0; j < size; j++) {
						double value = country[i][j];

						if (value < 0) {
							continue;
						}
						if (isFirst) {
							isFirst = false;
							minValue = value;
						} else {
							if (value < minValue) {
								minValue = value;
							}
						}
					}
					backPriceArraylist.add(minValue / 2);
					backGrayList.add(false);

				}
				break;
			// TYPE_2 fixes the outbound date at defaultGo. Go prices are built as in TYPE_1 first,
			// because the back loop reads goPriceArraylist.get(defaultGo).
			case TYPE_2:
				for (int i = 0; i < size; i++) {
					double minValue = -1;
					boolean isFirst = true;
					for (int j = 0; j < backSize; j++) {
						double value = country[j][i];

						if (value < 0) {
							continue;
						}
						if (isFirst) {
							isFirst = false;
							minValue = value;
						} else {
							if (value < minValue) {
								minValue = value;
							}
						}
					}
					goPriceArraylist.add(minValue / 2);
					goGrayList.add(false);
				}

				for (int i = 0; i < backSize; i++) {
					double minValue = -1;
					boolean isFirst = true;
					for (int j = 0; j < size; j++) {
						double value = country[i][j];

						if (value < 0) {
							continue;
						}
						if (isFirst) {
							isFirst = false;
							minValue = value;
						} else {
							if (value < minValue) {
								minValue = value;
							}
						}
					}
					// Only rows with a positive cheapest fare can be grayed; a row whose minimum
					// is 0, or that has no usable fare, falls through to the subtraction.
					if (minValue / 2 > 0) {
						// 小于0 说明当天已经选定
						if (country[i][defaultGo] < 0) {
							backGrayList.add(true);
							backPriceArraylist.add(minValue / 2);
							continue;
						}
					}
					// 否则显示实际所需价格
					double value = country[i][defaultGo]
							- goPriceArraylist.get(defaultGo);
					// The return price is what remains of the pair fare after the outbound share;
					// e.g. 500 minus a go price of 200 gives 300.
					backPriceArraylist.add(value);

					backGrayList.add(false);

				}
				break;
			// TYPE_3 mirrors TYPE_2 with the return date fixed at defaultBack, so the back list is
			// built first for backPriceArraylist.get(defaultBack).
			case TYPE_3:
				for (int i = 0; i < backSize; i++) {
					double minValue = -1;
					boolean isFirst = true;
					for (int j = 0; j < size; j++) {
						double value = country[i][j];

						if (value < 0) {
							continue;
						}
						if (isFirst) {
							isFirst = false;
							minValue = value;
						} else {
							if (value < minValue) {
								minValue = value;
							}
						}
					}
					backPriceArraylist.add(minValue / 2);
					backGrayList.add(false);

				}

				for (int i = 0; i < size; i++) {
					double minValue = -1;
					boolean isFirst = true;
					for (int j = 0; j < backSize; j++) {
						double value = country[j][i];

						if (value < 0) {
							continue;
						}
						if (isFirst) {
							isFirst = false;
							minValue = value;
						} else {
							if (value < minValue) {
								minValue = value;
							}
						}
					}
					if (minValue / 2 > 0) {
						// 小于0 说明当天已经选定
						if (country[defaultBack][i] < 0) {
							goGrayList.add(true);
							goPriceArraylist.add(minValue / 2);
							continue;
						}
					}
					// 否则显示实际所需价格
					double value = country[defaultBack][i]
							- backPriceArraylist.get(defaultBack);
					// E.g. a pair fare of 450 with a back price of 150 at defaultBack gives 300.
					goPriceArraylist.add(value);

					goGrayList.add(false);

				}
				break;
			case TYPE_4:
				// TYPE_4 fixes both dates; goReducedPrice is half the chosen pair's fare, e.g. 800
				// gives 400.
				double goReducedPrice = country[defaultBack][defaultGo] / 2;
				for (int i = 0; i < size; i++) {
					double minValue = -1;
					boolean isFirst = true;
					for (int j = 0; j < backSize; j++) {
						double value = country[j][i];

						if (value < 0) {
							continue;
						}
						if (isFirst) {
							isFirst = false;
							minValue = value;
						} else {
							if (value < minValue) {
								minValue = value;
							}
						}
					}
					if (minValue / 2 > 0) {
						// 小于0 说明当天已经选定
						if (country[defaultBack][i] < 0) {
							goGrayList.add(true);
							goPriceArraylist.add(minValue / 2);
							continue;
						}
					}
					// 否则显示实际所需价格
					double value;
					// When the chosen-pair half is positive, the go price is the pair fare for
					// date i minus it, e.g. 700 - 400 = 300. Otherwise, including a chosen fare of
					// 0, it falls back to the halved column minimum.
					if (goReducedPrice > 0) {
						value = country[defaultBack][i] - goReducedPrice;
						goPriceArraylist.add(value);
					} else {
						value = minValue / 2;
						goPriceArraylist.add(value);
					}
					goGrayList.add(false);
				}

				for (int i = 0; i < backSize; i++) {
					double minValue = -1;
					boolean isFirst = true;
					for (int j = 0; j < size; j++) {
						double value = country[i][j];

						if (value < 0) {
							continue;
						}
						if (isFirst) {
							isFirst = false;
							minValue = value;
						} else {
							if (value < minValue) {
								minValue = value;
							}
						}
					}
					if (minValue / 2 > 0) {
						// 小于0 说明当天已经选定
						if (country[i][defaultGo] < 0) {
							backGrayList.add(true);
							backPriceArraylist.add(minValue / 2);
							continue;
						}
					}
					// 否则显示实际所需价格
					double value;
					// Same rule for the return leg, read from column defaultGo.
					if (goReducedPrice > 0) {
						value = country[i][defaultGo] - goReducedPrice;
						backPriceArraylist.add(value);
					} else {
						value = minValue / 2;
						backPriceArraylist.add(value);
					}
					backGrayList.add(false);

				}
				break;
			// Any other round type leaves both price lists empty while the date lists stay filled.
			default:
				break;
			}
			// Runs after every branch so the four max and min fields match the lists just built.
			setMaxMinValue();

	 }
	 
	 
	 /**
	  * For ROUND_GO or ROUND_BACK, dateList and priceList become shallow clones of that leg's
	  * lists and its max and min are copied. The gray list is assigned, not cloned, so both
	  * instances share one list object. The copy's go and back lists are null. Any other tag
	  * yields empty one-leg lists.
	  */
	 public synchronized FlightTicketModel copy(FlightsTag tag) {
		 
		 FlightTicketModel ticketModel = new FlightTicketModel();
		 ticketModel.goDateArraylist = null;
		 ticketModel.goPriceArraylist = null;
		 ticketModel.backDateArraylist = null;
		 ticketModel.backPriceArraylist = null;
		 
		 switch (tag) {
		case ROUND_GO:
			ticketModel.dateList = (ArrayList<String>) goDateArraylist.clone();
			ticketModel.priceList = (ArrayList<Double>) goPriceArraylist.clone();
			ticketModel.maxValue = goMaxValue;
			ticketModel.minValue=goMinValue;
			ticketModel.grayList = goGrayList;
			break;
		case ROUND_BACK:
			ticketModel.dateList = (ArrayList<String>) backDateArraylist.clone();
			ticketModel.priceList = (ArrayList<Double>) backPriceArraylist.clone();
			ticketModel.maxValue = backMaxValue;
			ticketModel.minValue= backMinValue;
			ticketModel.grayList = backGrayList;
			break;
		default:
			break;
		}
		 
		 return ticketModel;
	 }
	 
	 

	/**
	 * 获取最大和,最小值
	 */
	private void setMaxMinValue() {
		// The max takes any larger value, negatives included, while the min counts only values
		// above 0. E.g. -0.5, 120, 90 give max 120 and min 90; all-negative prices leave the min
		// at -1.
		double tmp;
		boolean isFirst = true;
		for (Double double1 : goPriceArraylist) {
			tmp = double1;
			if (tmp > goMaxValue) {
				goMaxValue = tmp;
			}
			if (tmp > 0) {
				if (isFirst) {
					isFirst = false;
					goMinValue = tmp;
				} else {
					if (tmp < goMinValue) {
						goMinValue = tmp;
					}
				}
			}
		}
		// Reset so the back list starts its minimum from its own first positive value.
		isFirst = true;
		for (Double double1 : backPriceArraylist) {
			tmp = double1;
			if (tmp > backMaxValue) {
				backMaxValue = tmp;
			}
			if (tmp > 0) {
				if (isFirst) {
					isFirst = false;
					backMinValue = tmp;
				} else {
					if (tmp < backMinValue) {
						backMinValue = tmp;
					}
				}
			}
		}
	}
	 
	/**
	 * Takes the same inputs and reads the dates the same way as convertData, but never fills the
	 * gray lists, so both stay empty after its clear call.
	 */
	public void convertData0(double[][] country, String[] goDateArray,
			String[] backDateArray, RoundClickedType round, int defaultGo,
			int defaultBack) {
		clear();
		for (String str : goDateArray) {
			if (TextUtils.isEmpty(str)) {
				break;
			} else {
				goDateArraylist.add(str);
			}
		}
		int size = goDateArraylist.size();

		for (String str : backDateArray) {
			if (TextUtils.isEmpty(str)) {
				break;
			} else {
				backDateArraylist.add(str);
			}
		}
		int backSize = backDateArraylist.size();

		switch (round) {
		case TYPE_1:
			for (int i = 0; i < size; i++) {
				double minValue = -1;
				boolean isFirst = true;
				for (int j = 0; j < backSize; j++) {
					double value = country[j][i];

					if (value < 0) {
						continue;
					}
					if (isFirst) {
						isFirst = false;
						minValue = value;
					} else {
						if (value < minValue) {
							minValue = value;
						}
					}
				}
				goPriceArraylist.add(minValue / 2);

			}

			for (int i = 0; i < backSize; i++) {
				double minValue = -1;
				boolean isFirst = true;
				for (int j = 0; j < size; j++) {
					double value = country[i][j];

					if (value < 0) {
						continue;
					}
					if (isFirst) {
						isFirst = false;
						minValue = value;
					} else {
						if (value < minValue) {
							minValue = value;
						}
					}
				}
				backPriceArraylist.add(minValue / 2);

			}
			break;
		case TYPE_2:
			for (int i = 0; i < size; i++) {
				double minValue = -1;
				boolean isFirst = true;
				for (int j = 0; j < backSize; j++) {
					double value = country[j][i];

					if (value < 0) {
						continue;
					}
					if (isFirst) {
						isFirst = false;
						minValue = value;
					} else {
						if (value < minValue) {
							minValue = value;
						}
					}
				}
				goPriceArraylist.add(minValue / 2);
			}

			// Every return price is the pair fare with the chosen outbound date minus that date's
			// go price, with no graying and no minimum.
			for (int i = 0; i < backSize; i++) {
				double value = country[i][defaultGo]
						- goPriceArraylist.get(defaultGo);
				backPriceArraylist.add(value);
			}
			break;
		case TYPE_3:
			for (int i = 0; i < backSize; i++) {
				double minValue = -1;
				boolean isFirst = true;
				for (int j = 0; j < size; j++) {
					double value = country[i][j];

					if (value < 0) {
						continue;
					}
					if (isFirst) {
						isFirst = false;
						minValue = value;
					} else {
						if (value < minValue) {
							minValue = value;
						}
					}
				}
				backPriceArraylist.add(minValue / 2);

			}

			// Mirror of TYPE_2: each go price is the pair fare with the chosen return date minus
			// the return share at defaultBack.
			for (int i = 0; i < size; i++) {
				double value = country[defaultBack][i]
						- backPriceArraylist.get(defaultBack);
				goPriceArraylist.add(value);

			}
			break;
		case TYPE_4:
			double goReducedPrice = country[defaultBack][defaultGo] / 2;
			for (int i = 0; i < size; i++) {
				double value;
				// A negative chosen-pair half gives plain halved fares. Otherwise the half is
				// subtracted, so a half of exactly 0 subtracts nothing instead of falling back as
				// convertData does.
				if (goReducedPrice < 0) {
					value = country[defaultBack][i] / 2;
				} else {
					value = country[defaultBack][i] - goReducedPrice;
				}
				goPriceArraylist.add(value);

			}

			for (int i = 0; i < backSize; i++) {
				double value;
				if (goReducedPrice < 0) {
					value = country[i][defaultGo] / 2;
				} else {
					value = country[i][defaultGo] - goReducedPrice;
				}
				backPriceArraylist.add(value);
			}

			// Both chosen positions end up holding goReducedPrice; this needs defaultGo < size and
			// defaultBack < backSize.
			goPriceArraylist.set(defaultGo, goReducedPrice);
			backPriceArraylist.set(defaultBack, goReducedPrice);
			break;
		default:
			break;
		}
		setMaxMinValue();

	}
	 
	 private void noUse(double[][] country, String[] goDateArray,
				String[] backDateArray, RoundClickedType round, int defaultGo,
				int defaultBack) {
		 
		  clear();
		 for (String str: goDateArray) {
			 if (TextUtils.isEmpty(str)) {
				 break;
			 } else {
				   goDateArraylist.add(str);
			 }
		 }
		 int size = goDateArraylist.size();
		 
		 for (String str: backDateArray) {
			 if (TextUtils.isEmpty(str)) {
				 break;
			 } else {
				 backDateArraylist.add(str);
			 }
		 }
		 int  backSize=  backDateArraylist.size();

		 if (round == RoundClickedType.TYPE_1 || round == RoundClickedType.TYPE_2) {
			 for (int i = 0; i < size; i++) {
				 double minValue = -1;
				 boolean isFirst = true;
				 for (int j = 0; j < backSize; j ++) {
					 double value = country[j][i];
					 
					 if (value < 0) {
						 continue;
					 }
					 
					 if (isFirst) {
						 isFirst = false;
						 minValue = value;
					 } else {
						 if (value < minValue) {
							 minValue = value;
						 }
					 }
				 }
				 goPriceArraylist.add(minValue /2);
				 
			 }
		 }

		 if (round == RoundClickedType.TYPE_1 || round == RoundClickedType.TYPE_3) {
			 for (int i = 0; i < backSize; i++) {
				 double minValue = -1;
				 boolean isFirst = true;
				 for (int j = 0; j < size; j++) {
					 double value = country[i][j];
					 
					 if (value < 0) {
						 continue;
					 }
					 if (isFirst) {
						 isFirst = false;
						 minValue = value;
					 } else {
						 if (value < minValue) {
							 minValue = value;
						 }
					 }
				 }
				 backPriceArraylist.add(minValue /2);
				 
			 }
			 
		 }
		 

			 if (round == RoundClickedType.TYPE_2 || round == RoundClickedType.TYPE_4) {
			 	 for (int i = 0; i < backSize; i++) {
			 		 double value = country[i][defaultGo];
			 		 backPriceArraylist.add(value / 2);
			 	 }
			 }
			 
			 if (round == RoundClickedType.TYPE_3 || round == RoundClickedType.TYPE_4) {
			 	 for (int i = 0; i < size; i++) {
			 		 double value = country[defaultBack][i];
			 		 goPriceArraylist.add(value / 2);
			 	 }
			 }
			 
			 if (round == RoundClickedType.TYPE_4) {
				 double value = country[defaultBack][defaultGo];
				 goPriceArraylist.set(defaultGo, value / 2);
				 backPriceArraylist.set(defaultBack, value / 2);
			 }
	
	 }
	 

}
