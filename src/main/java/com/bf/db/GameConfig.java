/*
 * Keeps the game's saved progress (cleared level count, money, a player-tank count and four
 * comma-separated int lists) in one MIDP RecordStore record and gives it out through a lazily
 * created singleton. The constructor loads record 1 into the fields, or writes the field defaults
 * as the first record when the store is empty. Each setter changes a field and then rewrites
 * record 1 straight away. The list fields are kept as strings and turned into int arrays of fixed
 * size on every get. Store and stream errors are caught and logged, never thrown.
 */
package com.bf.db;

import com.jalnotia.bf.tool.T;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class GameConfig 
{
	/**
	 * Static, so the store opened by the first initData stays open and is reused by every later
	 * save.
	 */
	private static RecordStore rs = null;  
	private static GameConfig instance;
 
	private GameConfig()
	{
		this.initData(); 
	}
	public static GameConfig getInstance()
	{
		if(instance==null) 
		{
			instance = new GameConfig();
		}
		return instance;
	}
	/**
	 * Runs from the constructor after the field initializers, so KEY and the default values are
	 * already set when loading or seeding starts.
	 */
	private void initData() 
	{
		String error = "";
		try
		{
			//取得RecordStore对象
			if( rs == null ) rs = RecordStore.openRecordStore(KEY, true);
			// An empty store means it was just created by openRecordStore(KEY, true), so nothing
			// can be loaded yet.
			int num = rs.getNumRecords();
			if(num>0){				
				try 
				{
					//从数据库里加载数据
					ByteArrayInputStream bais = new ByteArrayInputStream(rs.getRecord(1));
					DataInputStream dis = new DataInputStream(bais);
					
					// The read order (three ints, then four UTF strings) must match the write
					// order in save exactly, or the values land in the wrong fields or the read
					// throws.
					game_layer_suc       = dis.readInt(); 
					game_money           = dis.readInt(); 
					game_UserTank        = dis.readInt(); 
					game_tank            = dis.readUTF();  
					game_tankConfig      = dis.readUTF(); 
					game_shopTankConfig  = dis.readUTF();  
					game_tankLock        = dis.readUTF();  
										
					dis.close();
					bais.close();
					
				} 
				catch (RecordStoreNotOpenException e){error += e.getMessage() + "\n";}
				catch (InvalidRecordIDException e)   {error += e.getMessage() + "\n";}
				catch (RecordStoreException e)       {error += e.getMessage() + "\n";}
				catch (IOException e)                {error += e.getMessage() + "\n";}		
			}
			else
			{
				// Seeds the new store with the current defaults; the first record added to a fresh
				// store gets ID 1, which later setRecord(1, ...) calls depend on.
				this.save(true);
			}	
		}		
		catch (RecordStoreFullException e) 
		{
			error += e.getMessage() + "\n";
		}
		catch (RecordStoreNotFoundException e) 
		{
			error += e.getMessage() + "\n";
		}
		catch (RecordStoreException e) 
		{
			error += e.getMessage() + "\n";
		}
		finally
		{
			// Errors are gathered into one string so that a single log line reports all of them.
			if( !error.trim().equals("") )
			{
				T.log( "GAMECONFIG.java RMS : " + error );
			}
		}
		
	}
	/**
	 * Writes every persisted field into one byte array in the order initData reads them; isFirst
	 * picks between adding a new record and overwriting record 1.
	 */
	private void save(boolean isFirst)
	{
		String error = "";
		try
		{
			//将数据通过OutputStream写入到数据库
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream outputStream = new DataOutputStream(baos);
			
			outputStream.writeInt( game_layer_suc );
			outputStream.writeInt( game_money );
			outputStream.writeInt( game_UserTank );
			outputStream.writeUTF( game_tank );
			outputStream.writeUTF( game_tankConfig );
			outputStream.writeUTF( game_shopTankConfig );
			outputStream.writeUTF( game_tankLock );
						
			byte[] byteData=baos.toByteArray();			
			// Only initData passes true, when the store is empty; any other path overwrites record
			// 1, and if that record is missing, the RecordStoreException is caught and logged.
			if(isFirst)
			{
				rs.addRecord(byteData, 0, byteData.length);
			}
			else
			{
				rs.setRecord(1, byteData, 0, byteData.length) ;
			}
		
			outputStream.close();
			baos.close();
		}
		catch (IOException e) 
		{
			error += e.getMessage() + "\n";
		} 		
		catch (RecordStoreNotOpenException e) 
		{
			error += e.getMessage() + "\n";
		}
		catch (RecordStoreFullException e) 
		{
			error += e.getMessage() + "\n";
		}
		catch (RecordStoreException e) 
		{
			error += e.getMessage() + "\n";
		}
		finally
		{	
			// Logs every field on each save, including saves that failed.
			T.log("==DB====DB====DB====DB====DB====DB====DB====DB====DB==");
			T.log( game_layer_suc + "" );
			T.log( game_money + "" );
			T.log( game_UserTank + "" );
			T.log( game_tank );			
			T.log(game_tankConfig);
			T.log(game_shopTankConfig);
			T.log(game_tankLock);
			T.log("==DB====DB====DB====DB====DB====DB====DB====DB====DB==");
			if( !error.trim().equals("") )
			{
				T.log( "GAMECONFIG.java save : " + error );
			}
		}
	}
	//删除数据库
	public void deldb()
	{ 
		// Puts every field back to a start state and overwrites record 1; the record itself is
		// kept and only its contents are replaced.
		try
		{
			this.game_layer_suc             = 0;
			this.game_money                 = 0;
			this.game_UserTank              = 3+1;
			this.game_tank                  = "0,0,0,0,1,0,0,0,0,0,0,0";
			this.game_tankLock              = "0,0,0,0,0,0,0,0,0,0,0,0";
			// This reset value differs from the field default: 16 zeros, then 5,8,4,7 at indices
			// 16–19, then zeros.
			this.game_tankConfig			= "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,5,8,4,7,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";
			this.game_shopTankConfig		= "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,";
			this.save(false);
		}
		catch(Exception e)
		{
			T.log(e.getMessage());
		}
	}
	//======= 关卡数据
	private String KEY = "TKDZGAMECONFIG"; //记录文件名称	
	private int game_layer_suc = 0;//已过过关数
	private int game_money = 0;//货币数量
	/**
	 * Starts at 4; setGame_UserTankUpdata raises it by one per call, up to 11.
	 */
	private int game_UserTank = 3+1;
	
	private String game_tank = "0,0,0,0,1,0,0,0,0,0,0,0";//我的坦克库
	/**
	 * Each count field sets the array size its getter parses into; a string with more comma-ended
	 * values than this throws ArrayIndexOutOfBoundsException.
	 */
	private int    game_tankNum = 12;
	
	private String game_tankLock = "0,0,0,0,0,0,0,0,0,0,0,0";
	private int    game_tankLockNum = 12;	
	
	private String game_tankConfig = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";//配上坦克
	private int game_tankConfigNum = 48;
	
	/**
	 * The default has 60 values, each followed by a comma, matching the count of 60 below.
	 */
	private String game_shopTankConfig = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,";
	private int game_shopTankConfigNum = 60;
	
	//获取坦克玩家上场数
	public int getGame_UserTank()
	{
		return this.game_UserTank;
	}
	/**
	 * Every setter rewrites record 1 at once, so each change is saved on its own.
	 */
	public void setGame_UserTank(int um)
	{
		this.game_UserTank = um;
		this.save(false);
	}
	/**
	 * Raises the count by one and grants the tank numbered count+1. Example: 4 becomes 5 and
	 * gameAwardTank(6) sets game_tank slot 5 to 1. At 11 or above nothing changes. This makes two
	 * saves: one from setGame_tank, one from setGame_UserTank.
	 */
	public void setGame_UserTankUpdata()
	{
		int um = this.getGame_UserTank();
		if(um<11){
			um++;
			//这里写下奖励xman坦克
			this.gameAwardTank(um+1);			
			this.setGame_UserTank(um);
		}
	}
	
	//获取坦克配置全集int[]
	public int[] getGame_tankConfig()
	{
		int start = 0;
		int[] game_tankConfigs              = new int[game_tankConfigNum];	
		int    game_tanksNum = 0;
		// Each pass parses the text before the first comma, then drops it together with the comma.
		// Only values that end in a comma are read, so a last value with no comma stays 0 in the
		// array. start is always 0.
		for(String game_tankConfigTemp = game_tankConfig; game_tankConfigTemp.indexOf(",")!= -1 ; game_tankConfigTemp = game_tankConfigTemp.substring(game_tankConfigTemp.indexOf(",")+1))
		{
			game_tankConfigs [game_tanksNum++] = Integer.parseInt(game_tankConfigTemp.substring(start,game_tankConfigTemp.indexOf(",")));								
		}	
		
		return game_tankConfigs;
	}
	/**
	 * Joins the values with a comma after each one, the format the getter's loop reads.
	 */
	public void setGame_tankConfig(int[] tanks)
	{
		String joined = "";
		for (int i = 0; i < tanks.length; i++)
		{	
			joined += tanks[i] + ",";			
		}
		this.game_tankConfig = joined;
		this.save(false);
	}
	
	//获取配置坦克全集int[]
	public int[] getGame_shopTankConfig()
	{
		int start = 0;
		int[] game_shopTankConfigs              = new int[game_shopTankConfigNum];	
		int    game_tankConfigsNum = 0;
		for(String game_tankConfigTemp = game_shopTankConfig; game_tankConfigTemp.indexOf(",")!= -1 ; game_tankConfigTemp = game_tankConfigTemp.substring(game_tankConfigTemp.indexOf(",")+1))
		{
			game_shopTankConfigs [game_tankConfigsNum++] = Integer.parseInt(game_tankConfigTemp.substring(start,game_tankConfigTemp.indexOf(",")));								
		}	
		
		return game_shopTankConfigs;
	}
	/**
	 * Same joined format as setGame_tankConfig; the getter reads back at most 60 values.
	 */
	public void setGame_shopTankConfig(int[] tanks)
	{
		String joined = "";
		for (int i = 0; i < tanks.length; i++)
		{	
			joined += tanks[i] + ",";			
		}
		this.game_shopTankConfig = joined;
		this.save(false);
	}
	
	//获取坦克库全集int[]
	public int[] getGame_tankLock()
	{
		int start = 0;
		int[] game_tankLocks              = new int[game_tankLockNum];	
		int    game_tanksNum = 0;
		for(String game_tankTemp = game_tankLock; game_tankTemp.indexOf(",")!= -1 ; game_tankTemp = game_tankTemp.substring(game_tankTemp.indexOf(",")+1))
		{
			game_tankLocks [game_tanksNum++] = Integer.parseInt(game_tankTemp.substring(start,game_tankTemp.indexOf(",")));								
		}	
		return game_tankLocks;
	}
	/**
	 * Same joined format; the getter reads back at most 12 values.
	 */
	public void setGame_tankLock(int[] tanks)
	{
		String joined = "";
		for (int i = 0; i < tanks.length; i++)
		{	
			joined += tanks[i] + ",";			
		}
		this.game_tankLock = joined;
		this.save(false);
	}
	//获取所有坦克全集int[]
	public int[] getGame_tank()
	{
		int start = 0;
		int[] game_tanks              = new int[game_tankNum];	
		int    game_tanksNum = 0;
		for(String game_tankTemp = game_tank; game_tankTemp.indexOf(",")!= -1 ; game_tankTemp = game_tankTemp.substring(game_tankTemp.indexOf(",")+1))
		{
			game_tanks [game_tanksNum++] = Integer.parseInt(game_tankTemp.substring(start,game_tankTemp.indexOf(",")));								
		}	
		
		return game_tanks;
	}
	/**
	 * Writes with a trailing comma, so after any set the last slot can be read back, unlike the
	 * default string, which has none.
	 */
	public void setGame_tank(int[] tanks)
	{
		String joined = "";
		for (int i = 0; i < tanks.length; i++)
		{	
			joined += tanks[i] + ",";			
		}
		this.game_tank = joined;
		this.save(false);
	}
	public int getGame_layer_suc()
	{
		return this.game_layer_suc;
	}
	public void setGame_layer_suc(int layer)
	{
		this.game_layer_suc = layer;
		this.save(false);
	}
	public int getGame_money()
	{
		return this.game_money;
	}
	public void setGame_money(int money)
	{
		this.game_money = money;
		this.save(false);
	}
	/**
	 * Accepts tank numbers 1–12 and stores 1 in zero-based slot xmanTank-1 of game_tank, then
	 * saves. Numbers outside that range are ignored.
	 */
	public void gameAwardTank(int xmanTank)
	{
		if(xmanTank>=1&&xmanTank<=12){
			int[] xmanTanks = GameConfig.getInstance().getGame_tank();
			xmanTanks[xmanTank-1] = 1;			
			GameConfig.getInstance().setGame_tank(xmanTanks);
		}
	}
}
