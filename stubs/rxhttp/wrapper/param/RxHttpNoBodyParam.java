// Stand-in for RxHttp's RxHttpNoBodyParam (RxHttp is not served): the request kind RxHttp.get returns.
package rxhttp.wrapper.param;

public class RxHttpNoBodyParam extends RxHttp {
    RxHttpNoBodyParam(String url) {
        super(url);
    }
}
