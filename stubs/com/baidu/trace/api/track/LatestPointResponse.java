// Stand-in for the Baidu trace SDK's LatestPointResponse (the last point of a tracked entity).
package com.baidu.trace.api.track;

public class LatestPointResponse {
}
