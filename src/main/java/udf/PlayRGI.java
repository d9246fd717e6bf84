/*
 * Runs a Hive aggregate that groups rows by dimension keys and sums their numeric metrics.
 * Evaluator.iterate stores each row's col, data and extend maps as one list entry.
 * terminatePartial returns that list, and merge copies a partial list into another evaluator's
 * list. terminate passes each entry through getDimInfo to build one key per extend entry, then
 * adds up the data values key by key as doubles kept in strings. main builds sample rows and
 * repeats the same summing loop without an evaluator.
 */
package udf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.hadoop.hive.ql.exec.UDAF;
import org.apache.hadoop.hive.ql.exec.UDAFEvaluator;

public class PlayRGI extends UDAF {
	public static class Evaluator implements UDAFEvaluator {
		/**
		 * One entry per row, keyed "col", "data" and "extend"; every data value must parse as a
		 * number by the time terminate runs.
		 */
		private ArrayList<HashMap<String, Map<String, String>>> list;

		public Evaluator() {
			super();
			// The list must exist before iterate or merge runs; a later init call replaces it with
			// an empty list.
			init(); 
		}

		public void init() {
			list=new ArrayList<HashMap<String, Map<String, String>>>();
		}

		/**
		 * 每一条数据调用一次，迭代处理 col, data, extend
		 */
		public boolean iterate(Map<String, String> col, Map<String, String> data,
				Map<String, String> extend) {
			System.out.println("iterate+val  " + col);
			// col and data are copied into new maps so the stored row shares no col or data map
			// with the caller; extend is stored as passed.
			Map<String, String> colnew=new HashMap<String, String>();
			for (String key:col.keySet())
			colnew.put(key, col.get(key));
			
			Map<String, String> datanew=new HashMap<String, String>();
			for (String key:data.keySet())
			datanew.put(key, data.get(key));
			
			HashMap<String, Map<String, String>> hashMap=new HashMap<String, Map<String, String>>();
			hashMap.put("col", colnew);
			hashMap.put("data", datanew);
			hashMap.put("extend", extend);
			
			
			list.add(hashMap);
			System.out.println("iterate+list  " + list);
			return true;
		}

		public ArrayList<HashMap<String, Map<String, String>>> terminatePartial() {
			// An evaluator that saw no rows returns its empty list.
			System.out.println("terminatePartial+col  " + (list.isEmpty() ? null : list.get(0).get("col")));
			// Returns the live list itself, not a copy.
			return list;
		}

		public boolean merge(
				ArrayList<HashMap<String, Map<String, String>>> o) {
			System.out.println("merge + value111" + o);
			// A null or empty partial result adds nothing, and merge still returns true.
			if (o != null && o.size() > 0) {
				for (int i=0;i<o.size();i++){		
						System.out.println("merge + value222" + o.get(i));
						
						Map<String, String> colnew=new HashMap<String, String>();
						// Each partial entry must hold "col" and "data" maps; they are copied the
						// same way iterate copies them, while "extend" is kept by reference.
						for (String key:o.get(i).get("col").keySet())
						colnew.put(key, o.get(i).get("col").get(key));
						
						Map<String, String> datanew=new HashMap<String, String>();
						for (String key:o.get(i).get("data").keySet())
						datanew.put(key, o.get(i).get("data").get(key));
						
						HashMap<String, Map<String, String>> hashMap=new HashMap<String, Map<String, String>>();
						hashMap.put("col", colnew);
						hashMap.put("data", datanew);
						hashMap.put("extend", o.get(i).get("extend"));
						
						list.add(hashMap);
							
					}
			}
			System.out.println("merge +value333" + list);
			return true;

		}

		@SuppressWarnings("unchecked")
		public HashMap<String, Map<String, String>> terminate() {
			// For each stored row, getDimInfo yields one key per extend entry; the first row for a
			// key seeds the result with a copy of its data, and later rows are added to it metric
			// by metric.
			HashMap<String, Map<String, String>> ht = null;
			HashMap<String, Map<String, String>> ht_result = new HashMap<String, Map<String, String>>();
			for (int i=0;i<list.size();i++){
			System.out.println("terminate+value  " + list.get(i));	
				
				// The raw HashMap cast only changes the static type to match getDimInfo's
				// parameter; the entries are read through get only.
				ht = getDimInfo((HashMap<String, HashMap<String, String>>) (HashMap) list.get(i));
				System.out.println("ht" + ht);
				Set<String> keys = ht.keySet();
				for (String key : keys) {
					Map<String, String> value = ht.get(key);
					// getDimInfo returns the row's own data map for every key, so it is copied
					// here before the sums overwrite values.
					Map<String, String> valuenew=new HashMap<String, String>();
					for (String keynew:value.keySet())
						valuenew.put(keynew, value.get(keynew));
					if (!ht_result.containsKey(key)){
						ht_result.put(key, valuenew);
					}
					else {
						 // Adds each metric of this row to the sum so far; a metric that no earlier
						 // row for that key had starts from 0.
						 Set<String> resultKeys = valuenew.keySet();
						 for(String resultKey:resultKeys){
							 // Example: a key first seeded with req_ct "0" and then given a row
							 // with "1" becomes "1.0"; once added to, a value is written back as a
							 // double string.
							 double last=ht_result.get(key).containsKey(resultKey) ? Double.valueOf(ht_result.get(key).get(resultKey)) : 0;
							 // A metric value that is not numeric makes Double.valueOf throw
							 // NumberFormatException.
							 double now=Double.valueOf(valuenew.get(resultKey));
							 double sum=last+now;
							 ht_result.get(key).put(resultKey, String.valueOf(sum));
						 }
					}
				}
			}
			return ht_result;
		}
	}

	/**
	 * Builds keys by reading each extend entry as a name mapped to a comma-separated list of col
	 * names, writing "name;", then each named col value followed by "||"; a col name missing from
	 * col writes "null".
	 */
	public static HashMap<String, Map<String, String>> getDimInfo(
			HashMap<String, HashMap<String, String>> behv) {

		HashMap<String, Map<String, String>> result = new HashMap<String, Map<String, String>>();
	   Map<String, String> mapping=behv.get("extend");
	   
	   String[] arrayStr=new String[]{};
	   
	   Set<String> keys = mapping.keySet();
	   StringBuffer sb=new StringBuffer();
	   String newKey="";
	   
	 // Example from main: extend 1001 to "product" and 1002 to "product,product_type", with
	 // product=nativeapp and product_type=apk, give "1001;nativeapp||" and
	 // "1002;nativeapp||apk||".
	 for(String key:keys){
		 arrayStr=mapping.get(key).split(",");
	     sb.append(key+";");
		   for(int i=0;i<arrayStr.length;i++){
			   sb.append(behv.get("col").get(arrayStr[i]));
			   sb.append("||");
		   }
		 newKey=sb.toString();
		 // If two extend entries ever yield the same string, the first one is kept.
		 if(!result.containsKey(newKey)){
			 result.put(newKey, behv.get("data"));
		 }
		 // The buffer is replaced so each extend entry's key starts empty.
		 sb=new StringBuffer();
	   }
	   
	   return result;

	}

	@SuppressWarnings("unchecked")
	public static void main(String[] args) {
		// Seven sample rows share one extend map; the last row reuses the first row's col and data
		// maps.
		ArrayList<HashMap<String, Map<String, String>>> list=new ArrayList<HashMap<String, Map<String, String>>>();

		Map<String, String> colnew=new HashMap<String, String>();
		Map<String, String> datanew=new HashMap<String, String>();
		Map<String, String> extendnew=new HashMap<String, String>();
		extendnew.put("1001", "product");
		extendnew.put("1002", "product,product_type");
		HashMap<String, Map<String, String>> hashMap=new HashMap<String, Map<String, String>>();
		colnew.put("product", "nativeapp");
		colnew.put("product_type", "apk");
		datanew.put("req_ct", "0");
		datanew.put("60_play", "0");	
		
		hashMap.put("col", colnew);
		hashMap.put("data", datanew);
		hashMap.put("extend", extendnew);
		
		list.add(hashMap);
		
		hashMap=new HashMap<String, Map<String, String>>();
		Map<String, String> colnew1=new HashMap<String, String>();
		Map<String, String> datanew1=new HashMap<String, String>();
		colnew1.put("product", "nativeapp");
		colnew1.put("product_type", "apk");
		datanew1.put("req_ct", "1");
		datanew1.put("60_play", "0");
		
		hashMap.put("col", colnew1);
		hashMap.put("data", datanew1);
		hashMap.put("extend", extendnew);
		list.add(hashMap);
		
		hashMap=new HashMap<String, Map<String, String>>();
		Map<String, String> colnew2=new HashMap<String, String>();
		Map<String, String> datanew2=new HashMap<String, String>();
		colnew2.put("product", "nativeapp");
		colnew2.put("product_type", "apk");
		datanew2.put("req_ct", "0");
		datanew2.put("60_play", "0");
		
		hashMap.put("col", colnew2);
		hashMap.put("data", datanew2);
		hashMap.put("extend", extendnew);
		list.add(hashMap);	
		

		hashMap=new HashMap<String, Map<String, String>>();
		Map<String, String> colnew3=new HashMap<String, String>();
		Map<String, String> datanew3=new HashMap<String, String>();
		colnew3.put("product", "nativeapp");
		colnew3.put("product_type", "apk");
		datanew3.put("req_ct", "0");
		datanew3.put("60_play", "0");
		
		hashMap.put("col", colnew3);
		hashMap.put("data", datanew3);
		hashMap.put("extend", extendnew);
		list.add(hashMap);	
		

		hashMap=new HashMap<String, Map<String, String>>();
		Map<String, String> colnew4=new HashMap<String, String>();
		Map<String, String> datanew4=new HashMap<String, String>();
		colnew4.put("product", "nativeapp");
		colnew4.put("product_type", "apk");
		datanew4.put("req_ct", "1");
		datanew4.put("60_play", "0");
		
		hashMap.put("col", colnew4);
		hashMap.put("data", datanew4);
		hashMap.put("extend", extendnew);
		list.add(hashMap);	
		
		hashMap=new HashMap<String, Map<String, String>>();
		Map<String, String> colnew5=new HashMap<String, String>();
		Map<String, String> datanew5=new HashMap<String, String>();
		colnew5.put("product", "nativeapp");
		colnew5.put("product_type", "apk");
		datanew5.put("req_ct", "1");
		datanew5.put("60_play", "0");
		
		hashMap.put("col", colnew5);
		hashMap.put("data", datanew5);
		hashMap.put("extend", extendnew);
		list.add(hashMap);	
		System.out.println("111111111" + list);
		
		hashMap=new HashMap<String, Map<String, String>>();
		hashMap.put("col", colnew);
		hashMap.put("data", datanew);
		hashMap.put("extend", extendnew);
		list.add(hashMap);
		
		HashMap<String, Map<String, String>> ht = null;
		HashMap<String, Map<String, String>> ht_result = new HashMap<String, Map<String, String>>();
		for (int i=0;i<list.size();i++){

			ht = getDimInfo((HashMap<String, HashMap<String, String>>) (HashMap) list.get(i));
			System.out.println("ht" + ht);
			Set<String> keys = ht.keySet();
			for (String key : keys) {
				Map<String, String> value = ht.get(key);
				Map<String, String> valuenew=new HashMap<String, String>();
				for (String keynew:value.keySet())
					valuenew.put(keynew, value.get(keynew));
				if (!ht_result.containsKey(key)){
					ht_result.put(key, valuenew);
				}
				else {
					 // Unlike terminate, this loop walks the metrics already stored for the key,
					 // and every sample row carries both req_ct and 60_play.
					 Set<String> resultKeys = ht_result.get(key).keySet();
					 for(String resultKey:resultKeys){
						 double last=Double.valueOf(ht_result.get(key).get(resultKey));
						 double now=Double.valueOf(valuenew.get(resultKey));
						 double sum=last+now;
						 ht_result.get(key).put(resultKey, String.valueOf(sum));
					 }
					}
				}
			}
		// Both keys sum req_ct over 0,1,0,0,1,1,0 to "3.0" and 60_play to "0.0".
		System.out.println("ht_result " + ht_result);
	}
}
