// Stand-in for the Baidu trace SDK's DistanceResponse (the length of a track).
package com.baidu.trace.api.track;

public class DistanceResponse {
}
