// Stand-in for the one-click-login SDK's result: the tokens the app's server checks.
package cn.fly.verify.datatype;

/**
 * Tokens of a verified number, sent on to the app's server.
 */
public class VerifyResult {
    private final String opToken;
    private final String token;
    private final String operator;

    public VerifyResult(String opToken, String token, String operator) {
        this.opToken = opToken;
        this.token = token;
        this.operator = operator;
    }

    public String getOpToken() {
        return opToken;
    }

    public String getToken() {
        return token;
    }

    public String getOperator() {
        return operator;
    }
}
