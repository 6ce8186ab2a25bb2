/*
 * Plain holder for one car's stats: its category, drawable resource id, price, acceleration, top
 * speed and rating text, all set by the single constructor.
 */
package app.carparking.listeners;

public class CarInfo {
	public CarType carType = null;
	public int drawableId = 0;
	public int price = 0;
	public int acceleration = 0;
	public int maxSpeed = 0;
	public String rating = "";

	public CarInfo(CarType carType, int drawableId, int price, int acceleration, int maxSpeed, String rating) {
		this.carType = carType;
		this.drawableId = drawableId;
		this.price = price;
		this.acceleration = acceleration;
		this.maxSpeed = maxSpeed;
		this.rating = rating;
	}

}
