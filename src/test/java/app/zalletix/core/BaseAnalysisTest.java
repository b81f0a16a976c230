/*
 * Checks how BaseAnalysis reads an answer's Code, Message, Result and Total, and how BaseParser
 * turns strings into numbers, falling back on bad input.
 */
package app.zalletix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.module.common.BaseAnalysis;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

/** The answer's status and Result as BaseAnalysis reads them, and BaseParser's number parsing. */
public class BaseAnalysisTest {

    @Test
    public void statusCodesAndResult() throws JSONException {
        BaseAnalysis ok = new BaseAnalysis(new JSONObject("{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"num\":3,\"name\":\"a\"},\"Total\":7}"));
        assertTrue(ok.success());
        assertEquals(3, ok.getIntFromResult("num"));
        assertEquals("a", ok.getStringFromResult("name"));
        // A key missing from Result reads as an empty string, not null.
        assertEquals("", ok.getStringFromResult("missing"));
        assertEquals(7, ok.getTotal());

        // Each code answers its own check: 001 error one, 009 token overdue, 010 logged out, 999
        // service error.
        assertTrue(new BaseAnalysis(new JSONObject("{\"Code\":\"001\",\"Message\":\"密码错误\"}")).isErrorCodeOne());
        assertTrue(new BaseAnalysis(new JSONObject("{\"Code\":\"009\"}")).isTokenOverdue());
        assertTrue(new BaseAnalysis(new JSONObject("{\"Code\":\"010\"}")).isLoginOut());
        assertTrue(new BaseAnalysis(new JSONObject("{\"Code\":\"999\"}")).isServiceError());
        assertEquals("密码错误", new BaseAnalysis(new JSONObject("{\"Code\":\"001\",\"Message\":\"密码错误\"}")).msg());

        // A null answer has no status, is no success and has an empty Result.
        BaseAnalysis empty = new BaseAnalysis(null);
        assertNull(empty.getStatus());
        assertFalse(empty.success());
        assertEquals("", empty.getResult());
        // With no top-level Total, the total comes from Result's total.
        assertEquals(5, new BaseAnalysis(new JSONObject("{\"Code\":\"000\",\"Result\":{\"total\":5}}")).getTotal());
    }

    @Test(expected = JSONException.class)
    public void resultThatIsNoObjectCannotBeRead() throws JSONException {
        // Result here is a string, not an object, so reading a key from it throws.
        new BaseAnalysis(new JSONObject("{\"Code\":\"000\",\"Result\":\"[1,2]\"}")).getStringFromResult("a");
    }

    @Test
    public void parserFallsBackOnBadNumbers() {
        // Blanks are trimmed, a fraction is cut to its whole part, and text that is no number
        // gives 0.
        assertEquals(12, BaseParser.parseInt(" 12 "));
        assertEquals(12, BaseParser.parseInt("12.8"));
        assertEquals(0, BaseParser.parseInt("abc"));
        // The two-argument forms take the fallback first, used when the string is null or no
        // number.
        assertEquals(-1, BaseParser.parseInt(-1, null));
        assertEquals(3L, BaseParser.parseLong("3.9"));
        assertEquals(2.5, BaseParser.parseDouble("2.5"), 0);
        assertEquals(1.5, BaseParser.parseDouble(1.5, "x"), 0);
    }
}
