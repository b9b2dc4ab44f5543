/*
 * Keeps lists of AreaInfo in memory, in three HashMaps keyed by string, with no eviction or size
 * limit. Each put/get pair shares one map: putDistricts with getDistricts, putCities with
 * getCities, and putProvinces with getProvinces. A value is read back only through the getter of
 * its own pair, and a missing key returns null.
 */
package unnamed;

import com.b2c1919.app.model.entity.AreaInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaCache {
  private Map<String, List<AreaInfo>> districts = new HashMap<>();

  private Map<String, List<AreaInfo>> cities = new HashMap<>();

  private Map<String, List<AreaInfo>> provinces = new HashMap<>();

  public void putDistricts(String key, List<AreaInfo> info) {
    provinces.put(key, info);
  }

  public List<AreaInfo> getDistricts(String key) {
    return provinces.get(key);
  }

  public void putCities(final String cityName, final List<AreaInfo> info) {
    cities.put(cityName, info);
  }

  public List<AreaInfo> getCities(String key) {
    return cities.get(key);
  }

  public void putProvinces(final String key, final List<AreaInfo> info) {
    districts.put(key, info);
  }

  public List<AreaInfo> getProvinces(String key) {
    return districts.get(key);
  }
}
