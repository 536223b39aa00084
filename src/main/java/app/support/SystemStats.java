/*
 * Reads memory figures and device temperatures from Android services and Linux proc and sysfs
 * files. Memory usage takes ActivityManager's total and available memory and expresses the
 * difference as a percentage of the total read from /proc/meminfo. getBatteryTemperature looks for
 * a thermal zone whose type is "battery". When that yields nothing non-zero, it falls back to
 * getTemperatureFromSensors, which probes a fixed list of sensor files in order and uses
 * isPlausibleTemperature to pick the unit. The file-reading methods report failure by printing the
 * exception and returning 0 rather than throwing.
 */
package app.support;

import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SystemStats
{

    /**
     * Candidate temperature files, tried in this order by getTemperatureFromSensors. The first one
     * that exists and gives a usable non-zero reading wins, so earlier entries take priority.
     */
    public static List<String> sensorPaths = new ArrayList<>();

    static
    {
        sensorPaths.add("/sys/devices/system/cpu/cpu0/cpufreq/cpu_temp"); sensorPaths.add("/sys/devices/system/cpu/cpu0/cpufreq/FakeShmoo_cpu_temp"); sensorPaths.add("/sys/class/thermal/thermal_zone0/temp");
        sensorPaths.add("/sys/class/i2c-adapter/i2c-4/4-004c/temperature");	sensorPaths.add("/sys/devices/platform/tegra-i2c.3/i2c-4/4-004c/temperature");	sensorPaths.add("/sys/devices/platform/omap/omap_temp_sensor.0/temperature");
        sensorPaths.add("/sys/devices/platform/tegra_tmon/temp1_input"); sensorPaths.add("/sys/kernel/debug/tegra_thermal/temp_tj");	sensorPaths.add("/sys/devices/platform/s5p-tmu/temperature");
        sensorPaths.add("/sys/class/thermal/thermal_zone1/temp"); sensorPaths.add("/sys/class/hwmon/hwmon0/device/temp1_input");	sensorPaths.add("/sys/devices/virtual/thermal/thermal_zone1/temp");
        sensorPaths.add("/sys/devices/virtual/thermal/thermal_zone0/temp");	sensorPaths.add("/sys/class/thermal/thermal_zone3/temp");	sensorPaths.add("/sys/class/thermal/thermal_zone4/temp");
        sensorPaths.add("/sys/class/hwmon/hwmonX/temp1_input");	sensorPaths.add("/sys/devices/platform/s5p-tmu/curr_temp");	sensorPaths.add("/sys/devices/system/cpu/cpufreq/cput_attributes/cur_temp");
        sensorPaths.add("/sys/devices/virtual/K3G_GYRO-dev/k3g/gyro_get_temp");	sensorPaths.add("/sys/devices/virtual/hwmon/hwmon2/temp1_input");	sensorPaths.add("/sys/devices/platform/coretemp.0/temp2_input");
        sensorPaths.add("/sys/devices/w1 bus master/w1_master_attempts");		sensorPaths.add("/sys/class/thermal/thermal_zone7/temp");	sensorPaths.add("/sys/devices/virtual/thermal/thermal_zone7/temp");
        sensorPaths.add("/sys/devices/platform/tegra-i2c.3/i2c-3/3-004c/temp2_input");	sensorPaths.add("/sys/htc/cpu_temp");	sensorPaths.add("/sys/devices/platform/tegra-i2c.3/i2c-4/4-004c/ext_temperature");
        sensorPaths.add("/sys/devices/platform/tegra-tsensor/tsensor_temperature"); sensorPaths.add("/sys/devices/virtual/hwmon/hwmon1/temp1_input");
    }

    /**
     * Returns free memory in bytes as reported by ActivityManager.
     */
    public static long getAvailMemory(Context context) {// 获取android当前可用内存大小
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        MemoryInfo mi = new MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.availMem;
    }

    /**
     * Reads only the first line of /proc/meminfo, which is the MemTotal line, e.g. "MemTotal:
     * 3868112 kB". Splitting on whitespace gives the number at index 1, and multiplying by 1024
     * turns kB into bytes. If the file is missing or parsing fails, the result is 0.
     */
    public static long getTotalMemory()
	{
		String str1 = "/proc/meminfo";
	    String str2;  
	    String[] arrayOfString;  
	    long initial_memory = 0;  
	    try  
      	{  	        
	        File f = new File(str1);	      
	        if( f.exists() )
	        {
	        	FileReader localFileReader = new FileReader(str1);  
				BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
				str2 = localBufferedReader.readLine();//meminfo 
				
				arrayOfString = str2.split("\\s+");  				
				initial_memory = Integer.valueOf(arrayOfString[1]).intValue();//kb ->byte	  				 
				localBufferedReader.close();  
	        }	  					
		}  
        catch (Exception e)  
      	{  	  	  		
			e.printStackTrace();  
		}   				
		return initial_memory * 1024;       		
	}

    /**
     * Returns memSize as a percentage of getTotalMemory, rounded half up to two decimals; for
     * example, 1500 MB of 4000 MB gives 37.5. When the total is 0, the division yields infinity or
     * NaN, BigDecimal rejects it, and the catch returns 0.
     */
    public static float getUsagePercent(long memSize)
    {
        try
        {
            double percent = (memSize / (double) getTotalMemory()) * 100;
            BigDecimal b = new BigDecimal(percent);
            return b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        }
        catch ( Exception ex ){
            ex.printStackTrace();
        }

        return 0;
    }

    /**
     * Used memory is ActivityManager's total minus its available memory, expressed as a percentage
     * through getUsagePercent.
     */
    public static float getMemoryUsage( Context context )
    {
        long cacheSize = getAvailMemory(context);
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        MemoryInfo info = new MemoryInfo();
        activityManager.getMemoryInfo(info);

        long totalMemory = info.totalMem;
        return getUsagePercent(totalMemory - cacheSize);
    }

    /**
     * Returns 0 when no listed file exists or every reading is zero or out of range. A parse error
     * in any file throws out of the loop, so later paths are not tried.
     */
    public static float getTemperatureFromSensors() {  
        BufferedReader reader = null;    
        float ret = 0.0f;  
        try {     
        	for(String path: sensorPaths){
        		File localFile = new File(path);
        		if(!localFile.exists())
        			continue;
        		Log.i("1111111111111111", "存在"+path);  
        		// The reader from the previous path is closed before the next one is opened, so at
        		// most one file is open at a time.
        		if(reader != null)
        			reader.close();
        		reader = new BufferedReader(new FileReader(path));  
                String line = reader.readLine();   
                if(line == null){  
                    continue;  
                } else {  
                    // Values already in the plausible range are taken as degrees Celsius;
                    // otherwise the value is tried as millidegrees, so "45000" becomes 45.0. A
                    // zero reading does not stop the search.
                    float temp = Float.parseFloat(line);          
                    if(isPlausibleTemperature(temp)){  
                        ret = temp;  
                        if(ret != 0)
                        	break;
                    } else if(isPlausibleTemperature(temp/1000)) {  
                        ret = (float) (temp/1000.0);          
                        if(ret != 0)
                        	break;
                    }  
                }   
            }  
        	if(reader!=null)
        		reader.close();
        } catch(FileNotFoundException e) {     
            e.printStackTrace();  
        } catch(Exception e){  
            e.printStackTrace();  
        } finally {  
            if(reader != null){  
                try{  
                    reader.close();  
                }catch(IOException e){   
                    e.printStackTrace();  
                }  
            }  
        }         
        return ret;  
    }  
    
    /**
     * Returns the battery zone's temperature in degrees Celsius. It falls back to the sensor-list
     * result when no thermal zones can be listed or the battery reading comes out 0.
     */
    public static float getBatteryTemperature(){
    	float ret = 0.0f;  
    	BufferedReader reader = null;  
		try{  
    		File[] files = (new File("/sys/class/thermal/")).listFiles(new FileFilter()   
	        {  
	            @Override
	            public boolean accept(File pathname)  
	            {  
	                // Only entries named thermal_zone followed by digits are counted.
	                if(Pattern.matches("thermal_zone[0-9]+", pathname.getName())){  
	                    return true;  
	                }  
	                return false;  
	            }  
	        });    
	    	if(files == null)
	    		return getTemperatureFromSensors();
	        int i;
	        // The number of matching entries is used to probe thermal_zone0 through
	        // thermal_zoneN-1 by index, not the listed names themselves.
	        for(i=0;i<files.length;i++){    
	        	File localFile = new File("/sys/class/thermal/thermal_zone"+i+"/type");  
	            Log.i("CPU_BATTERY", "CPU_BATTERY path" + localFile.getAbsolutePath());              
	            if(localFile.exists()){  
	            	if(reader != null)
	            		reader.close();
	            	reader = new BufferedReader(new FileReader("/sys/class/thermal/thermal_zone"+i+"/type"));  
	            	String line = reader.readLine(); 
    				// Zones whose type file is not exactly "battery" are skipped.
    				if(!"battery".equals(line))
	    				continue;
    				else{
    					if(new File("/sys/class/thermal/thermal_zone"+i+"/temp").exists()){
    					reader.close();
    					reader = new BufferedReader(new FileReader("/sys/class/thermal/thermal_zone"+i+"/temp"));      
                        line = reader.readLine();   
                        if(line == null){  
                            continue;  
                        } else {  
                            // The temp file holds millidegrees, so 31500 gives 31.5; negative
                            // readings are ignored and scanning continues.
                            long temp = Long.parseLong(line);          
                            if(temp >= 0){  
                                ret = (float) (temp/1000.0);   
                                if(ret != 0)
                                	break;
                            } 
                        }   
    				}
	    			}
            	}   
	        }
        	reader.close(); 
    	}catch(FileNotFoundException e) {     
            e.printStackTrace();  
        } catch(Exception e) {   
            e.printStackTrace();             
        } finally {  
            if(reader != null){  
                try{  
                    reader.close();  
                }catch(IOException e){   
                    e.printStackTrace();  
                }  
            }  
        }          
        return ret == 0 ? getTemperatureFromSensors() : ret; 
    }    
    
    /**
     * Accepts values strictly between -30 and 250; callers use this to decide whether a raw
     * reading is already in degrees or needs dividing by 1000.
     */
    public static boolean isPlausibleTemperature(float temp){  
        return temp > -30 && temp < 250;  
    }   
}
