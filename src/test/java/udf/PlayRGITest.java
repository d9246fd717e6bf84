/*
 * Drives two PlayRGI.Evaluator instances as separate partial aggregations, merges in a null, an
 * empty and a filled partial, and checks the final sums per key.
 */
package udf;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class PlayRGITest {
	/**
	 * Builds a map from alternating key and value arguments; an odd count throws on the last key.
	 */
	private static Map<String, String> map(String... keyValues) {
		Map<String, String> map=new HashMap<String, String>();
		for(int i=0;i<keyValues.length;i+=2)
			map.put(keyValues[i], keyValues[i+1]);
		return map;
	}

	@Test
	public void mergedPartialsSumPerDimensionKey() {
		Map<String, String> extend=map("1001", "product", "1002", "product,product_type");
		PlayRGI.Evaluator a=new PlayRGI.Evaluator();
		PlayRGI.Evaluator b=new PlayRGI.Evaluator();
		a.iterate(map("product", "app", "product_type", "apk"), map("req_ct", "1"), extend);
		a.iterate(map("product", "app", "product_type", "ipa"), map("req_ct", "2"), extend);
		b.iterate(map("product", "app", "product_type", "apk"), map("req_ct", "4"), extend);
		b.merge(null);
		b.merge(new PlayRGI.Evaluator().terminatePartial());
		b.merge(a.terminatePartial());
		HashMap<String, Map<String, String>> result=b.terminate();
		// 1001 keys on product only, so all three rows sum to 1+2+4=7.0; 1002 adds product_type,
		// giving apk 1+4=5.0 and leaving ipa's single value as 2.
		assertEquals(3, result.size());
		assertEquals("7.0", result.get("1001;app||").get("req_ct"));
		assertEquals("5.0", result.get("1002;app||apk||").get("req_ct"));
		assertEquals("2", result.get("1002;app||ipa||").get("req_ct"));
	}
}
