/*
 * Orders AqiStationModel objects by one air-quality reading, which is chosen by the type string
 * and the direction string given to the constructor. compare reads the chosen reading from both
 * objects and turns it into an int key. Text readings become ints through changInt or
 * DoubleFormatInt. The keys are then compared in ascending or descending order.
 */
package org.litepal.util;

import com.quataren.agencyweibao.model.AqiStationModel;

import java.text.DecimalFormat;
import java.util.Comparator;

/*** 
 * 
 * <p> Description: 自定义集合排序
 * 
 * 
 *
 */
public class ComparatorUtil implements Comparator{
	/**
	 * This must match one of the listed names. Any other value leaves both keys at 0, so every
	 * pair compares equal.
	 */
	private String type;
	/**
	 * Only "desc" sorts descending; any other value sorts ascending.
	 */
	private String upordown;
	public ComparatorUtil(String type,String upordown){
		this.type=type;
		this.upordown=upordown;
	}
	 @Override
		public int compare(Object lhs, Object rhs) {
		 Integer value1 = 0;
		 Integer value2 = 0;
		 if(type.equals("AQI")){
			 value1 = ((AqiStationModel)lhs).getAqi();
			 value2 = ((AqiStationModel)rhs).getAqi();
		 }else if(type.equals("PM2.5")){
			 value1 =changInt(((AqiStationModel)lhs).getPm25());
			 value2 =changInt(((AqiStationModel)rhs).getPm25());
		 }else if(type.equals("PM10")){
			 value1 =changInt(((AqiStationModel)lhs).getPm10());
			 value2 =changInt(((AqiStationModel)rhs).getPm10());
		 }else if(type.equals("O3")){
			 value1 =changInt(((AqiStationModel)lhs).getO3());
			 value2 =changInt(((AqiStationModel)rhs).getO3());
		 }else if(type.equals("SO2")){
			 value1 =changInt(((AqiStationModel)lhs).getSo2());
			 value2 =changInt(((AqiStationModel)rhs).getSo2());
		 }else if(type.equals("NO2")){
			 value1 =changInt(((AqiStationModel)lhs).getNo2());
			 value2 =changInt(((AqiStationModel)rhs).getNo2());
		 }else if(type.equals("CO")){
			 value1 =DoubleFormatInt(((AqiStationModel)lhs).getCo());
			 value2 =DoubleFormatInt(((AqiStationModel)rhs).getCo());
		 }else if(type.equals("综合指数")){
			 value1 =DoubleFormatInt(((AqiStationModel)lhs).getTotal());
			 value2 =DoubleFormatInt(((AqiStationModel)rhs).getTotal());
		 }
		 if(upordown.equals("desc")){
			 // A lower first key returns 1, which puts larger readings first.
			 if(value1<value2){
				 return 1;
			 }else if(value1>value2){
				 return -1;
			 }else{
				 return 0;
			 } 
		 }else{
			 return  value1.compareTo(value2);
		 }
		}
	 private  int  changInt(String  pm){
		 int value = 0;
		    try {
		    	if (!pm.isEmpty()) {
		    		// A reading like "35.5" keeps its whole part, 35.
		    		double reading = Double.parseDouble(pm);
					value = (int) reading;
				}
			} catch (Exception e) {
				value=0;
			}
		    return value;
		 }
	 //CO乘以100后取整
	 private int DoubleFormatInt(String  co){
		 int  i=0;
		 // Readings are scaled by 100 and rounded half-even, so "1.234" becomes 123.4, is
		 // formatted as "123", and gives 123. This keeps two decimal places that truncating the
		 // raw value would drop.
		 DecimalFormat df = new DecimalFormat("######0");
		 try {
			 if(!co.isEmpty()){
					 double coValue=Double.parseDouble(co);
					 co= df.format(coValue*100);
					 i=Integer.parseInt(co);
				 } 
		 } catch (Exception e) {
			i=0;
		}
		 return i;
	 }

	
	
}
