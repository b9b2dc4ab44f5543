// Stand-in for the Baidu trace SDK's SortType (order of the points of a history track).
package com.baidu.trace.api.track;

public enum SortType {
    asc, desc
}
