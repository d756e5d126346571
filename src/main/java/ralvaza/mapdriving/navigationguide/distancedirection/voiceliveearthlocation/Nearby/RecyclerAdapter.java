/*
 * Fills a RecyclerView with 36 fixed nearby-place categories, each row showing a title and an
 * icon. Places and placeicon are parallel arrays indexed by adapter position, and getItemCount
 * takes its size from Places. One shared click listener is attached to both views of every row. It
 * reads the row's holder from the view's tag, gets the row's position, and starts a geo: map
 * search for that category through the context given to the constructor.
 */
package ralvaza.mapdriving.navigationguide.distancedirection.voiceliveearthlocation.Nearby;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ralvaza.mapdriving.navigationguide.distancedirection.voiceliveearthlocation.R;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.RecyclerViewHolder> {
    /**
     * Used both to create the inflater and to start the map intents from the click listener.
     */
    Context context;
    LayoutInflater inflater;
    /**
     * Labels in display order; getItemCount returns this array's length. Adding an entry adds a
     * row, so it also needs an icon at the same index in placeicon and a case in the click switch.
     * Without the icon, binding that row throws ArrayIndexOutOfBoundsException; without the case,
     * tapping the row does nothing.
     */
    static final String[] Places=new String[]{"Hospital","School","University","Mosque","Church","Museum","Dentist",
            "Pharmacy","Shopping Store","Hotel","Cafe","Bakery","Bar","Liquor and Wine","Night Club",
            "Bank","ATM Machine","Airport","Taxi Stand","Bus Stop","Subway","Police Station","Plumber","Fire Station",
            "Park","Cloth Shop","Beauty Salon","Jewelry Shop","Pet Shop","Real Estate","Post Office","Gas Station","Car Wash",
            "Car Repair","Parking","Cemetery"};
    /**
     * Icon for each label at the same index: 36 entries, matching Places one for one.
     */
    private int[] placeicon={R.drawable.hospital,R.drawable.school,R.drawable.university,R.drawable.mosque,R.drawable.church,R.drawable.museum,R.drawable.dentist,
            R.drawable.pharmacy,R.drawable.shopping_store,R.drawable.hotel,R.drawable.cafe,R.drawable.bakery,R.drawable.bar,R.drawable.liquor_and_wine_shop,R.drawable.night_club,
            R.drawable.bank,R.drawable.atm,R.drawable.airport,R.drawable.taxi_stand,R.drawable.bus_stop,R.drawable.subway,R.drawable.police_station,R.drawable.plumber,R.drawable.fire_station,
            R.drawable.park,R.drawable.cloth_shop,R.drawable.beauty_salon,R.drawable.jewelry_shop, R.drawable.pet_shop,R.drawable.real_estate,R.drawable.post_office,R.drawable.gas_station,
            R.drawable.car_wash,R.drawable.car_repair,R.drawable.parking,R.drawable.cemetry};
    /**
     * Keeps the row's two views so that binding does not search the layout again for each
     * position.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        ImageView imageView;

        /**
         * Looks up both views by id in the row inflated from activity_nearby_recyclerview.
         */
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.title);
            imageView=itemView.findViewById(R.id.avatar);

        }
    }
   public RecyclerAdapter(Context context)
    {
        this.context=context;
        // Created once here and reused for every row that onCreateViewHolder inflates.
        inflater=LayoutInflater.from(context);
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        View v=inflater.inflate(R.layout.activity_nearby_recyclerview,parent,false);
        return new RecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // position indexes both arrays directly, so a row's label and icon always come from the
        // same index.
        holder.title.setText(Places[position]);
       holder.imageView.setImageResource(placeicon[position]);
        // Every row shares the same listener object. Storing the holder as each view's tag is how
        // the listener learns which row was tapped, since it keeps no per-row state.
        holder.title.setOnClickListener(clickListener);
        holder.imageView.setOnClickListener(clickListener);
        holder.title.setTag(holder);
        holder.imageView.setTag(holder);

    }
    /**
     * Recovers the holder from the tapped view's tag and reads the holder's current position. A
     * recycled view therefore reports the row it shows now, not the row it was first created for.
     */
    View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewHolder holder=(RecyclerViewHolder)v.getTag();
            int position=holder.getPosition();

            // position is zero-based and the cases are one-based. For example, tapping Hospital at
            // position 0 runs case 1, and Cemetery at position 35 runs case 36.
            switch (position+1){
                case 1:
                    // geo:0,0 with a q parameter asks a map app to search for that text around its
                    // current position rather than at fixed coordinates. If no installed app
                    // handles geo: URIs, startActivity throws ActivityNotFoundException.
                    Intent i1 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=hospital"));
                    context.startActivity(i1);

                    break;
                case 2:
                    Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=school"));
                    context.startActivity(i2);

                    break;
                case 3:
                    Intent i3 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=university"));
                    context.startActivity(i3);
                    break;

                case 4:
                    Intent i4 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=mosque"));
                    context.startActivity(i4);
                    break;
                case 5:
                    Intent i5 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=church"));
                    context.startActivity(i5);
                    break;
                case 6:
                    Intent i6 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=museum"));
                    context.startActivity(i6);
                    break;
                case 7:
                    Intent i7 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=dentist"));
                    context.startActivity(i7);
                    break;
                case 8:
                    Intent i8= new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=pharmacy"));
                    context.startActivity(i8);
                    break;
                case 9:
                    // Search text need not equal the label. This row, Shopping Store, searches for
                    // shopping center; Bus Stop uses bus stand and Park uses amusement park.
                    // Changing a label does not change its query.
                    Intent i9 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=shopping center"));
                    context.startActivity(i9);
                    break;
                case 10:
                    Intent i10 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=hotel"));
                    context.startActivity(i10);
                    break;
                case 11:
                    Intent i11 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=cafe"));
                    context.startActivity(i11);
                    break;
                case 12:
                    Intent i12 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=bakery"));
                    context.startActivity(i12);
                    break;
                case 13:
                    Intent i13 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=bar"));
                    context.startActivity(i13);
                    break;
                case 14:
                    Intent i14 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=liquor wine"));
                    context.startActivity(i14);
                    break;
                case 15:
                    Intent i15 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=night club"));
                    context.startActivity(i15);
                    break;
                case 16:
                    Intent i16 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=bank"));
                    context.startActivity(i16);
                    break;
                case 17:
                    Intent i17 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=atm machine"));
                    context.startActivity(i17);
                    break;
                case 18:
                    Intent i18 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=airport"));
                    context.startActivity(i18);
                    break;
                case 19:
                    Intent i19 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=taxi stand"));
                    context.startActivity(i19);
                    break;
                case 20:
                    Intent i20 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=bus stand"));
                    context.startActivity(i20);
                    break;
                case 21:
                    Intent i21 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=subway station"));
                    context.startActivity(i21);
                    break;
                case 22:
                    Intent i22 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=police station"));
                    context.startActivity(i22);
                    break;
                case 23:
                    Intent i23 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=plumber"));
                    context.startActivity(i23);
                    break;
                case 24:
                    Intent i24 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=fire station"));
                    context.startActivity(i24);
                    break;
                case 25:
                    Intent i25 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=amusement park"));
                    context.startActivity(i25);
                    break;
                case 26:
                    Intent i26 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=cloth shop"));
                    context.startActivity(i26);
                    break;
                case 27:
                    Intent i27 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=beauty salon"));
                    context.startActivity(i27);
                    break;
                case 28:
                    Intent i28 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=jewelry shop"));
                    context.startActivity(i28);
                    break;
                case 29:
                    Intent i29 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=pet shop"));
                    context.startActivity(i29);
                    break;
                case 30:
                    Intent i30 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=real estate"));
                    context.startActivity(i30);
                    break;
                case 31:
                    Intent i31 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=post office"));
                    context.startActivity(i31);
                    break;
                case 32:
                    Intent i32 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=gas station"));
                    context.startActivity(i32);
                    break;
                case 33:
                    Intent i33 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=car wash"));
                    context.startActivity(i33);
                    break;
                case 34:
                    Intent i34 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=car repair"));
                    context.startActivity(i34);
                    break;
                case 35:
                    Intent i35 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=parking"));
                    context.startActivity(i35);
                    break;
                case 36:
                    // Last case, matching the 36th and final entry of both arrays.
                    Intent i36 = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?&q=cemetery"));
                    context.startActivity(i36);
                    break;
            }
        }
    };


    @Override
    public int getItemCount() {
        // The row count comes from Places alone. placeicon and the click switch must cover the
        // same 36 indexes for every row to bind and respond.
        return Places.length;
    }
}
