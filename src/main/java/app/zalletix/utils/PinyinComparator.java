/*
 * Orders brands by their sort letter, with "@" before everything else and "#" after everything
 * else.
 */
package app.zalletix.utils;

import app.zalletix.model.javabean.productList.GoodsAllBrandBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<GoodsAllBrandBean> {

	@Override
	public int compare(GoodsAllBrandBean o1, GoodsAllBrandBean o2) {
		// Two "@" or two "#" tie; for example, "@","B","#","A" sorts to "@","A","B","#".
		if(("@".equals(o1.getSortLetters()) && "@".equals(o2.getSortLetters()))
				|| ("#".equals(o1.getSortLetters()) && "#".equals(o2.getSortLetters()))){
			return 0;
		}else if("@".equals(o1.getSortLetters()) || "#".equals(o2.getSortLetters())){
			return -1;
		}else if("#".equals(o1.getSortLetters()) || "@".equals(o2.getSortLetters())){
			return 1;
		}else{
			// Other letters fall back to String.compareTo, which orders by UTF-16 code unit.
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}

	}

}
